package playerutil;

import b2.Y_2;

/** One player listener; released ones get no more events. */
public final class ListenerHolder {
    public final Y_2 listener;
    public final FlagSet.Builder flagsBuilder = new FlagSet.Builder();
    public boolean released;
    public boolean pending;

    public ListenerHolder(Y_2 listener) {
        this.listener = listener;
    }
}
