package b2;

/** The current media item, as a player listener method takes it; the player here sends none. */
public final class J_2 {
}
