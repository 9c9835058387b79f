/*
 * TimerTask that showLoadingDialog schedules once per second. Each run posts the updater to the
 * activity's UI thread, so no view is touched from the timer thread. The TaskPair is kept as the
 * DialogCallback listener, and remainingSeconds starts at 5.
 */
package app.ui;

import android.app.Activity;
import android.widget.TextView;

import callback.DialogCallback;

import java.util.TimerTask;

import tasks.DispatchRunnable;

import worker.TaskPair;

public final class ProgressUpdateTask extends TimerTask {
    public final Activity activity;
    public final DialogCallback listener;
    public final TextView messageView;
    public int remainingSeconds = 5;

    public final DispatchRunnable updater = new DispatchRunnable(this, 7);

    public ProgressUpdateTask(Activity activity, TextView textView, TaskPair taskPair) {
        this.messageView = textView;
        this.activity = activity;
        this.listener = taskPair;
    }

    @Override
    public final void run() {
        this.activity.runOnUiThread(this.updater);
    }
}
