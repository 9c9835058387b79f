/*
 * Sets up the application process: it stores the Application singleton, initializes Firebase, puts
 * a new error reporter on the AppConfig component and creates the shared analytics helper that
 * activities post events through.
 */
package com.lanranor.ringo.ringtones;

import reporting.AppConfig;
import reporting.ErrorReporter;

import helpers.AnalyticsHelper;

import android.app.Application;

import com.google.firebase.FirebaseApp;

public class RingoApplication extends Application {

    public static AnalyticsHelper analyticsHelper;
    public static RingoApplication instance;

    @Override
    public final void onCreate() {
        super.onCreate();
        instance = this;
        // FirebaseApp must be initialized before the lookup below, which reads AppConfig from
        // it.
        FirebaseApp.initializeApp(this);
        AppConfig appConfig = (AppConfig) FirebaseApp.getInstance().get(AppConfig.class);
        // The data-collection default is read from the core and then copied into the settings'
        // enabled flag once the new reporter is in place.
        boolean enabled = appConfig.core.isDataCollectionDefaultEnabled();
        appConfig.errorReporter = new ErrorReporter(appConfig.core, 2);
        appConfig.settings.enabled = enabled;
        analyticsHelper = new AnalyticsHelper(this);
    }
}
