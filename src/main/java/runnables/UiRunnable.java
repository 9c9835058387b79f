package runnables;

import app.ringtone2.FeatureFragment2;
import app.ringtones.list.AdMixAdapter;
import app.ui.ProgressTask;

/**
 * Work posted to the UI thread; "kind" picks it: 3, 4, 6 and 7 bring up the progress dialog of a
 * list load task, 5 reloads the favourites list, 10 rebuilds a tone list after an item was added.
 */
public final class UiRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public UiRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Any kind other than 5 and 10 is taken as a ProgressTask, so a mismatched target throws
        // ClassCastException.
        switch (kind) {
            case 5:
                ((FeatureFragment2) target).refresh();
                return;
            case 10:
                ((AdMixAdapter) target).rebuildItems();
                return;
            default:
                ProgressTask task = (ProgressTask) target;
                // Skipped when there is no dialog yet or it is already showing, so repeated posts
                // show it only once.
                if (task.progressDialog != null && !task.progressDialog.isShowing()) {
                    task.progressDialog.show();
                }
                return;
        }
    }
}
