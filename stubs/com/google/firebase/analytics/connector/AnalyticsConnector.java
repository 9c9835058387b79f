// Stand-in for Firebase Analytics' AnalyticsConnector: registerAnalyticsConnectorListener registers a listener
// for an origin and returns its handle; no analytics event ever reaches it.
package com.google.firebase.analytics.connector;

import android.util.Log;

public class AnalyticsConnector {
    public Object registerAnalyticsConnectorListener(String origin, Object listener) {
        Log.i("Analytics", "listener registered for " + origin);
        // The listener itself is returned as the handle, not an AnalyticsConnectorHandle.
        return listener;
    }
}
