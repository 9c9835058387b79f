package b2;

/** Playback parameters, as a player listener method takes it; the player here sends none. */
public final class X_2 {
}
