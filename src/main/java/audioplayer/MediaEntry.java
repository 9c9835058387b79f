package audioplayer;

import android.net.Uri;

/** The item to play: its uri, held in properties. */
public final class MediaEntry {
    public final MediaProperties properties;

    private MediaEntry(MediaProperties properties) {
        this.properties = properties;
    }

    /**
     * This is the only way to make an entry; properties always holds the given uri.
     */
    public static MediaEntry fromUri(Uri uri) {
        return new MediaEntry(new MediaProperties(uri));
    }
}
