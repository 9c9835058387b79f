package playerutil;

/** The events a listener was sent since its last batch; no listener here takes batches. */
public final class FlagSet {
    public static final class Builder {
        /**
         * Always returns an empty set; nothing is recorded into it.
         */
        public FlagSet build() {
            return new FlagSet();
        }
    }
}
