/*
 * Runnable that shows the tracker's interstitial over RingtoneAssignActivity.instance. Kind 0 only
 * moves the work to the main thread by running or posting a kind 1 copy, and any other kind shows
 * the interstitial if one is loaded.
 */
package app.ads;

import android.os.Handler;
import android.os.Looper;

import app.ringtone3.RingtoneAssignActivity;

public final class AdLoadTask implements Runnable {

    public final AnalyticsTracker manager;
    public final int kind;

    public AdLoadTask(final AnalyticsTracker manager, final int kind) {
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public final void run() {
        switch (kind){
            case 0:
                // The interstitial is shown on the main thread.
                AdLoadTask task = new AdLoadTask(manager,1);
                // Already on the main thread, the copy runs at once with no post.
                if (Looper.myLooper() != Looper.getMainLooper()){
                    new Handler(Looper.getMainLooper()).post(task);
                }else{
                    task.run();
                }
                break;
                default: if (manager.interstitial!=null)manager.interstitial.show(RingtoneAssignActivity.instance);
        }
    }
}
