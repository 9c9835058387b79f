// Stand-in for Firebase In-App Messaging's FiamAnalyticsConnectorListener: emitter is the emitter it feeds.
package com.google.firebase.inappmessaging.internal;

import io.reactivex.FlowableEmitter;

public class FiamAnalyticsConnectorListener {
    public FlowableEmitter emitter;
}
