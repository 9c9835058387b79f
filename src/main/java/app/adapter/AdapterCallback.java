package app.adapter;

/**
 * Lets a list adapter ask its screen to reload, e.g. after a contact's tone was reset.
 */
public interface AdapterCallback {
    /**
     * Takes no argument, so the screen decides what to reload.
     */
    void refresh();
}
