package audioplayer;

import android.net.Uri;

/** Where a MediaEntry is read from. */
public final class MediaProperties {
    /**
     * Passed as is to MediaPlayer.setDataSource, together with the source's context.
     */
    public final Uri uri;

    public MediaProperties(Uri uri) {
        this.uri = uri;
    }
}
