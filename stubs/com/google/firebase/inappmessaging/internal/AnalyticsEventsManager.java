// Stand-in for Firebase In-App Messaging's AnalyticsEventsManager: analyticsConnector the analytics connector,
// handle the handle of its listener's registration.
package com.google.firebase.inappmessaging.internal;

import com.google.firebase.analytics.connector.AnalyticsConnector;

public class AnalyticsEventsManager {
    public AnalyticsConnector analyticsConnector;
    public Object handle;
}
