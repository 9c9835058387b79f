package b2;

/** A playback position, as a player listener method takes it; the player here sends none. */
public final class Z_2 {
}
