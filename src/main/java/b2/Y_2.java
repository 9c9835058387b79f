package b2;

/** A player listener: q gets each playback state change (1 idle, 2 buffering, 3 ready, 4 ended). */
public interface Y_2 {
    void q(int state);
}
