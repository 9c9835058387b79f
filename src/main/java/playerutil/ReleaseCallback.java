package playerutil;

import com.google.android.exoplayer2.Player;

/** Sends a listener its batch of events. */
public interface ReleaseCallback {
    /**
     * Runs on the player's thread, like the registry that holds it.
     */
    void invoke(Player.Listener listener, FlagSet flags);
}
