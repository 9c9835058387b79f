/*
 * Loads a full-screen ad through the a type and shows it on whichever activity is current as soon
 * as the load finishes. The constructor registers the instance for the application's activity
 * lifecycle callbacks and passes it to x.w.t.a. The started and resumed hooks record the activity
 * that show later receives, and the destroyed hook clears it. loadAd keeps the caller's callback,
 * skips the request while a fresh ad is held, and sends load failures to that callback's
 * onLoadFailed.
 */
package com.lanranor.ringo.ringtones.services;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import c.q.k_2;
import c.q.n_2;
import c.q.w;
import c.q.x;

import com.lanranor.ringo.ringtones.RingoApplication;

import app.ringtones.shared.core.ads.AppOpenContentCallback;
import app.ringtones.shared.core.callbacks.AppOpenAdCallback;
import d.e.b.c.a.f_2;
import d.e.b.c.a.m_2;
import d.e.b.c.a.x.a;

import java.util.Date;

public class AppOpenManager implements Application.ActivityLifecycleCallbacks, n_2 {
    public AppOpenAdCallback adCallback;
    public a.a_2 loadCallback;
    public a appOpenAd = null;
    /**
     * Wall-clock milliseconds when appOpenAd was stored; it stays 0 until the first successful
     * load.
     */
    public long loadTime = 0;
    /**
     * Static, so its value is shared by every instance; this class only reads it.
     */
    public static boolean isShowingAd = false;
    public Activity currentActivity;
    public final RingoApplication application;

    public AppOpenManager(RingoApplication app) {
        this.application = app;
        this.application.registerActivityLifecycleCallbacks(this);
        x.w.t.a(this);
    }

    @w(k_2.a.ON_START)
    public void onStart() {

    }

    public void loadAd(AppOpenAdCallback callback) {
        adCallback = callback;
        if (isAdAvailable()) {
            // A fresh ad is already held, so no request is made, though the new callback has still
            // replaced the old one in adCallback.
            return;
        }

        loadCallback =
                new a.a_2() {
                    @Override
                    public void onAdLoaded(a ad) {
                        appOpenAd = ad;
                        // Stamped here so isAdAvailable measures the ad's age from the moment it
                        // arrived rather than from the request.
                        loadTime = (new Date()).getTime();
                        isAdAvailable();
                        // isShowingAd is static, so it blocks showing across every instance;
                        // currentActivity is null after the current activity is destroyed.
                        if (!isShowingAd && isAdAvailable()) {
                            appOpenAd.setFullScreenContentCallback(
                                    new AppOpenContentCallback(AppOpenManager.this));
                            appOpenAd.show(currentActivity);
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(m_2 loadAdError) {
                        callback.onLoadFailed();
                    }
                };
        f_2.a requestBuilder = new f_2.a();
        f_2 request = new f_2(requestBuilder);
        a.load(
                application,
                "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                request,
                1,
                loadCallback);
    }

    // a loaded ad is considered fresh for four hours
    public boolean isAdAvailable() {
        // 14400000 is 4 × 60 × 60 × 1000 ms; an ad loaded 3 h 59 min ago passes, and one loaded
        // exactly four hours ago fails the strict less-than.
        return appOpenAd != null && (new Date()).getTime() - this.loadTime < 14400000L;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared only when the current activity is destroyed, not an older one.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Set on both start and resume, so the activity most recently brought forward is the one a
        // loaded ad is shown on.
        currentActivity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }
}
