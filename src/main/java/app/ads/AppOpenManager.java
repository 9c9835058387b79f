package app.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import admob.RequestSpec;
import appopen.OpenAd;
import refresh.RefreshListener;
import request.RequestOptions;

import com.lanranor.ringo.ringtones.RingoApplication;

import java.util.Date;

/**
 * Controls app-open ad presentation for the app.
 */
public final class AppOpenManager
        implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    /**
     * Static, so one flag is shared by every manager and read by AnalyticsTracker's scheduling.
     */
    public static boolean isShowingAd = false;
    public final RingoApplication application;
    /**
     * The loaded ad is shown over this activity; it is null after that activity is destroyed.
     */
    public Activity currentActivity;
    public OpenAd appOpenAd = null;
    public AppOpenLoadCallback loadCallback;
    public long loadTime = 0;
    public RefreshListener listener;

    public AppOpenManager(RingoApplication application) {
        this.application = application;
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Loads an app-open ad unless a fresh one is already available.
     */
    public final void fetchAd(final RefreshListener listener) {
        // Stored even when no load starts, so later dismissal callbacks reach the latest caller.
        // When a fresh ad is already held, nothing is shown and the listener is not called here.
        this.listener = listener;
        if (isAdAvailable()) {
            //we won't fetch one if it's available
            return;
        }
        loadCallback = new AppOpenLoadCallback(this, listener);
        OpenAd.load(
                this.application,
                "YOUR_APP_OPEN_AD_UNIT_ID",
               new RequestSpec(new RequestOptions(9)),
                1,
                loadCallback
        );
    }

    /**
     * Check if ad exists and was loaded less than four hours ago.
     */
    public final boolean isAdAvailable() {
        // An ad loaded 3h59m ago passes; one loaded 4h (14,400,000 ms) ago fails. With loadTime 0
        // the age is huge, so only a loaded ad can pass.
        boolean dateDifference = (new Date().getTime() - loadTime) < (1000L * 3600 * 4);
        return appOpenAd != null && dateDifference;
    }


    @Override
    public final void onActivityCreated(final Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }


    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }


    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        // Cleared only when the current activity is destroyed, not an older one.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart(){
    }
}
