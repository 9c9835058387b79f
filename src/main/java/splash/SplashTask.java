package splash;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.lanranor.ringo.ringtones.activity.MainActivity;
import com.lanranor.ringo.ringtones.activity.SplashActivity;

import app.ui2.ActionRunnable;
import functions.Action;

/**
 * Leaves the splash once the start-up flow is done: opens MainActivity with the splash intent's
 * extras ("link", "external") and data, then finishes the splash.
 */
public final class SplashTask implements Action {

    public final SplashActivity activity;
    public final int kind;

    public SplashTask(SplashActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void invoke() {
        Intent from = activity.getIntent();
        Intent intent = new Intent(activity, MainActivity.class);
        // Extras and data are forwarded, so a launch link reaches MainActivity instead of stopping
        // at the splash.
        if (from != null) {
            if (from.getExtras() != null) {
                intent.putExtras(from.getExtras());
            }
            // Null data is allowed and leaves the new intent without data.
            intent.setData(from.getData());
        }
        activity.startActivity(intent);
        // Posted after startActivity, so the splash finishes only after the next screen was
        // requested.
        new Handler(Looper.getMainLooper()).post(new ActionRunnable(activity, 0));
    }
}
