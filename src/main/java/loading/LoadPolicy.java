package loading;

/** How the player treats load errors; the platform MediaPlayer reports them to its error listener. */
public final class LoadPolicy {
}
