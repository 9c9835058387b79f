// Stand-in for Firebase Analytics: events and screen views are kept in memory and logged.
package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {
    /** What was sent, one line each: "event name params" or "screen name class". */
    public static final List<String> logged = new ArrayList<>();

    private static FirebaseAnalytics instance;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        record("event " + name + " " + params);
    }

    public void setCurrentScreen(Activity activity, String screenName, String screenClass) {
        record("screen " + screenName + " " + screenClass);
    }

    private static void record(String line) {
        synchronized (logged) {
            logged.add(line);
        }
        Log.i("Analytics", line);
    }
}
