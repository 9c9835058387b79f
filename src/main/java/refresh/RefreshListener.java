package refresh;

/** Told when the app-open ad flow is over: dismissed, failed to show or failed to load. */
public interface RefreshListener {
    /**
     * Called for every outcome, so the flow goes on whether or not an ad showed.
     */
    void onComplete();
}
