package tasks;

import com.lanranor.ringo.ringtones.activity.DeeplinkEntrypointActivity;

import functions.Action;

/** Told when the app-open ad shown by proceed(true) is over; the launch flow then goes on without it. */
public final class DeeplinkTask implements Action {

    public final DeeplinkEntrypointActivity activity;
    public final int kind;

    public DeeplinkTask(DeeplinkEntrypointActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void invoke() {
        // Passes false so the flow continues without showing the app-open ad a second time.
        activity.proceed(false);
    }
}
