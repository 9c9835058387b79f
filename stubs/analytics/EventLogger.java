// Stand-in for Firebase Analytics' event logger (obfuscated): events and user properties are kept in memory
// and logged; owner is its AnalyticsContext.
package analytics;

import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class EventLogger {
    public static final List<String> logged = new ArrayList<>();
    public Object owner;

    public void setUserProperty(long time, Object value, String origin, String name) {
        record(origin + " property " + name + "=" + value);
    }

    public void logEvent(String origin, String name, Bundle params, long time) {
        record(origin + " event " + name + " " + params);
    }

    public void logEvent(String origin, String name, Bundle params, boolean intercept, boolean fromClient, long time) {
        record(origin + " event " + name + " " + params);
    }

    private static void record(String entry) {
        logged.add(entry);
        Log.i("Analytics", entry);
    }
}
