package playerutil;

import b2.Y_2;

/** Sends a listener its batch of events. */
public interface ReleaseCallback {
    void invoke(Y_2 listener, FlagSet flags);
}
