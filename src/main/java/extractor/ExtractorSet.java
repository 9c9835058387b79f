package extractor;

/** The container formats the player reads; the platform MediaPlayer brings its own. */
public final class ExtractorSet {
}
