package b2;

/** The current tracks, as a player listener method takes it; the player here sends none. */
public final class l0_2 {
}
