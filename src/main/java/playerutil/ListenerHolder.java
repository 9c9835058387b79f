package playerutil;

import com.google.android.exoplayer2.Player;

/** One player listener; released ones get no more events. */
public final class ListenerHolder {
    public final Player.Listener listener;
    public final FlagSet.Builder flagsBuilder = new FlagSet.Builder();
    /**
     * Both flags start false and are not synchronized, so change them only on the player's thread.
     */
    public boolean released;
    public boolean pending;

    public ListenerHolder(Player.Listener listener) {
        this.listener = listener;
    }
}
