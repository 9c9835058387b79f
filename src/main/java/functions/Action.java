package functions;

/** A deferred piece of work with no argument and no result (run by the consent flow once ads may start). */
public interface Action {
    /**
     * Takes no argument and returns no result; any state comes from what the action captures.
     */
    void invoke();
}
