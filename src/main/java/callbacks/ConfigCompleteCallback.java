package callbacks;

import android.content.SharedPreferences;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.lanranor.ringo.ringtones.activity.SplashActivity;

import splash.SplashTask;
import v4.StartupHelper;

/**
 * First launch: once the remote settings fetch is over (either way), the launch is no longer
 * the first one and the splash goes on to the start-up flow.
 */
public final class ConfigCompleteCallback implements OnCompleteListener {

    public final SplashActivity activity;
    public final SharedPreferences prefs;
    public final int kind;

    public ConfigCompleteCallback(SplashActivity activity, SharedPreferences prefs, int kind) {
        this.activity = activity;
        this.prefs = prefs;
        this.kind = kind;
    }

    @Override
    public final void onComplete(Task task) {
        // This runs on success and failure alike, so a failed fetch still ends the first launch.
        prefs.edit().putBoolean("first_launch", false).apply();
        // apply() writes to disk in the background, but the in-memory value is already false when
        // start-up begins.
        StartupHelper.start(activity, new SplashTask(activity, 5));
    }
}
