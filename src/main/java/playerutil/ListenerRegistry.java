package playerutil;

import android.os.Looper;

import java.util.concurrent.CopyOnWriteArraySet;

import com.google.android.exoplayer2.Player;

/** The player's listeners, used on the player's thread only. */
public final class ListenerRegistry {
    /**
     * Copy-on-write, so a listener added during a dispatch pass does not disturb that pass.
     */
    public final CopyOnWriteArraySet<ListenerHolder> listeners = new CopyOnWriteArraySet<>();
    /** The player sends each event at once, so no listener has a batch pending. */
    public final ReleaseCallback releaseCallback = (listener, flags) -> { };
    private final Looper looper;

    public ListenerRegistry(Looper looper) {
        this.looper = looper;
    }

    public void checkThread() {
        Checks.checkState(Looper.myLooper() == looper);
    }

    public void add(Player.Listener listener) {
        // Holders compare by identity, so adding the same listener twice keeps two holders.
        listeners.add(new ListenerHolder(listener));
    }
}
