package tasks;

import app.ui.ProgressUpdateTask;

/**
 * One tick of the reward countdown (on the UI thread): shows the seconds left and counts down;
 * at zero stops the timer and tells the listener.
 */
public final class DispatchRunnable implements Runnable {

    public final ProgressUpdateTask task;
    public final int kind;

    public DispatchRunnable(ProgressUpdateTask task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Shows the value, then decrements it. Starting at 3, the ticks show 3, 2 and 1, and the
        // fourth tick fires the ad.
        if (task.remainingSeconds > 0) {
            task.messageView.setText(String.valueOf(task.remainingSeconds));
            task.remainingSeconds--;
        } else {
            task.cancel();
            task.listener.showRewardedAd();
        }
    }
}
