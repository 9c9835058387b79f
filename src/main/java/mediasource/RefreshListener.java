package mediasource;

import extractor.ExtractorSet;

/** Hands the extractors to the source; the platform MediaPlayer extracts by itself. */
public final class RefreshListener {
    /**
     * Keeps neither argument, because the platform player does its own extraction.
     */
    public RefreshListener(ExtractorSet extractorSet, int kind) {
    }
}
