package b2;

/** Media metadata, as a player listener method takes it; the player here sends none. */
public final class L_2 {
}
