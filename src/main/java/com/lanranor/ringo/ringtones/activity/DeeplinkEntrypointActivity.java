/*
 * Base activity whose creation starts the launch flow. On a first launch it fetches remote config
 * and leaves the next step to a completion listener; otherwise, when the app open ad is active, it
 * calls proceed(true), which subclasses may override.
 */
package com.lanranor.ringo.ringtones.activity;

import tasks.DeeplinkTask;

import remoteconfig.RemoteConfig;

import android.content.Context;
import android.os.Bundle;

import com.lanranor.ringo.ringtones.RingoApplication;

import events.Event;

import v4.AppOpenAdManager;

import app.ringtone3.RingtoneAssignActivity;

import app.ui2.DeeplinkCompleteListener;

import app.ui.AppUtils;

/**
 * Base activity that runs the launch flow (remote config fetch or app open ad) on creation.
 */
public class DeeplinkEntrypointActivity extends RingtoneAssignActivity {
    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
    }

    /**
     * With true, an app open ad is shown and handed a DeeplinkTask. With false, analytics event 6
     * is posted only if the network is available.
     */
    public void proceed(boolean showAppOpenAd) {
        if (showAppOpenAd) {
            AppOpenAdManager.show(this, new DeeplinkTask(this, 4));
        } else {
            Context baseContext = getBaseContext();
            Event event = new Event(6);
            if (AppUtils.isNetworkAvailable(baseContext)) {
                RingoApplication.analyticsHelper.post(event);
            }
        }
    }

    public void handleDeeplink() {
        // When neither a first launch nor an active app open ad applies, nothing runs.
        if (AppUtils.isFirstLaunch(getApplicationContext())) {
            RemoteConfig.getInstance().fetchTask()
                .addOnCompleteListener(new DeeplinkCompleteListener(this, true));
        } else if (AppUtils.isAppOpenAdActive()) {
            proceed(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleDeeplink();
    }
}
