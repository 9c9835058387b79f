/*
 * Returns ContextCompat's grant result for a single permission, either PERMISSION_GRANTED or
 * PERMISSION_DENIED.
 */
package contexts;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Context checks.
 */
public final class ContextChecks {
    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
