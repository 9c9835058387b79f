package versions;

import android.os.Build;

/**
 * Platform version checks.
 */
public final class SdkCheck {
    // Android 13 (API 33) or later
    public static boolean isRecent() {
        // SDK_INT is fixed per device, so the result never changes at runtime.
        return Build.VERSION.SDK_INT >= 33;
    }
}
