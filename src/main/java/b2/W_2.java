package b2;

/** The player's available commands, as a player listener method takes it; the player here sends none. */
public final class W_2 {
}
