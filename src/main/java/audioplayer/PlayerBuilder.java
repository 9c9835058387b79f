package audioplayer;

import android.content.Context;

import renderers.RendererFactory;

/** Builder of the AudioPlayer; the platform MediaPlayer needs no options from it. */
public final class PlayerBuilder {
    public boolean built;

    /**
     * Both arguments are taken but not kept.
     */
    public PlayerBuilder(Context context, RendererFactory rendererFactory) {
    }
}
