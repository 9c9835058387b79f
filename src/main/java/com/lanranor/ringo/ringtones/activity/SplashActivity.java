/*
 * Shows the splash layout. On first launch, ConfigCompleteCallback continues with the "profile"
 * preferences after a Remote Config fetch; on later launches the fetch starts and StartupHelper
 * runs a SplashTask at once.
 */
package com.lanranor.ringo.ringtones.activity;

import splash.SplashTask;

import app.ui.AppUtils;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import callbacks.ConfigCompleteCallback;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.lanranor.ringo.ringtones.R;

import compat.CompatActivity;

import v4.StartupHelper;

public final class SplashActivity extends CompatActivity {

    public static final int DEFAULT_MODE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_layout);
        SharedPreferences sharedPreferences = getSharedPreferences("profile", Context.MODE_PRIVATE);
        if (AppUtils.isFirstLaunch(getApplicationContext())) {
            FirebaseRemoteConfig.getInstance().fetch().addOnCompleteListener(new ConfigCompleteCallback(this, sharedPreferences, 1));
        } else {
            // The fetch result is not awaited here, so later launches do not wait on the network.
            FirebaseRemoteConfig.getInstance().fetch();
            StartupHelper.start(this, new SplashTask(this, 5));
        }
    }
}
