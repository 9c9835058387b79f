/*
 * Requests runtime permissions through ActivityCompat. The answer comes back in the activity's
 * onRequestPermissionsResult with the same request code.
 */
package permissions;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/**
 * Asks for runtime permissions.
 */
public final class PermissionRequester {
    public static void request(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
