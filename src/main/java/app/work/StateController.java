package app.work;

/** Something switched on or off by a posted ActionRunnable (kind 1 turns it off). */
public interface StateController {
    void update(boolean active);
}
