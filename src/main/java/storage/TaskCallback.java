package storage;

import app.ringtone3.ActivityBase;

/**
 * Told by the download tasks how a download ended: onSuccess once the file is in place, onError
 * with the failure. Callbacks made for a screen (a fragment) run their work in run(), and their
 * errors go to that screen's error display.
 */
public abstract class TaskCallback {
    public final ActivityBase owner;

    /**
     * Callbacks made this way have no owner; they must override onError, or it throws
     * NullPointerException.
     */
    public TaskCallback(int kind) {
        this.owner = null;
    }

    public TaskCallback(ActivityBase owner) {
        this.owner = owner;
    }

    public void onSuccess() {
        // By default success just calls run(); subclasses override either method.
        run();
    }

    public void run() {
    }

    public void onError(Exception exc) {
        this.owner.reportError(exc);
    }
}
