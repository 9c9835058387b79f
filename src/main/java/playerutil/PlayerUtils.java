package playerutil;

import android.content.Context;

import com.google.android.exoplayer2.util.Util;

public final class PlayerUtils {
    /** The user agent the data source sends. */
    public static String dataSourceFor(Context context) {
        // Built as the package name and versionName, then the Android release, then the ExoPlayer
        // version.
        return Util.getUserAgent(context, context.getPackageName());
    }
}
