/*
 * When its task completes, whether or not the task succeeded, continues a
 * DeeplinkEntrypointActivity through proceed(showAd), but only while the remote config flag
 * app_open_ad_active is true. In every case it records in the profile preferences that
 * first_launch is over.
 */
package app.ui2;

import android.content.Context;

import com.lanranor.ringo.ringtones.activity.DeeplinkEntrypointActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public final class DeeplinkCompleteListener implements OnCompleteListener {

    public final DeeplinkEntrypointActivity activity;
    public final boolean showAd;

    public DeeplinkCompleteListener(DeeplinkEntrypointActivity ctx, boolean flag) {
        activity = ctx;
        showAd = flag;
    }

    @Override
    public final void onComplete(Task task) {

        if (FirebaseRemoteConfig.getInstance().getBoolean("app_open_ad_active")) {
            activity.proceed(showAd);
        }

        activity.getSharedPreferences("profile", Context.MODE_PRIVATE).edit().putBoolean("first_launch", false).apply();
    }
}
