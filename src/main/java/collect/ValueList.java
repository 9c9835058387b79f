package collect;

/** An immutable list; only the empty one is used. */
public final class ValueList {
    public static final ValueList EMPTY = new ValueList();

    /**
     * Private, so EMPTY is the only instance.
     */
    private ValueList() {
    }
}
