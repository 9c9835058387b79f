// Stand-in for Firebase In-App Messaging's Logging: logSubscribing() logs the debug line its analytics
// subscriber writes.
package com.google.firebase.inappmessaging.internal;

import android.util.Log;

public final class Logging {
    public static void logSubscribing() {
        Log.d("FIAM", "Subscribing to analytics events.");
    }
}
