package init;

/** Told once the app's remote settings are in place (RingtoneAssignActivity.initOnce). */
public interface InitializationListener {
    /**
     * Takes no arguments; only the fact that initialization finished is passed on.
     */
    void onInitialized();
}
