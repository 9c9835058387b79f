package renderers;

import android.content.Context;

/** The player's renderers; the platform MediaPlayer decodes and plays the audio itself. */
public final class RendererFactory {
    /**
     * The context is not kept, and no renderer objects are built here.
     */
    public RendererFactory(Context context) {
    }
}
