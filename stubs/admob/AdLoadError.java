// Stand-in for AdMob's LoadAdError (renamed).
package admob;

import com.google.android.gms.ads.LoadAdError;

public final class AdLoadError extends LoadAdError {
    public AdLoadError(int code, String message) {
        super(code, message);
    }

    public static AdLoadError noFill() {
        return new AdLoadError(ERROR_CODE_NO_FILL, "No fill.");
    }
}
