package permissions;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/**
 * Whether to explain a permission before asking again.
 */
public final class PermissionRationale {
    /**
     * Returns false on the first request and after the user chose not to be asked again.
     */
    public static boolean shouldShow(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }
}
