package callbacks;

import X2.g_2;

import app.ads.AnalyticsTracker;

/** Told of each native ad the loader brings in; keeps it for the lists to show. */
public final class ListenerDispatcher {

    public final AnalyticsTracker tracker;
    public final int kind;

    public ListenerDispatcher(AnalyticsTracker tracker, int kind) {
        this.tracker = tracker;
        this.kind = kind;
    }

    public final void onNativeAdLoaded(g_2 ad) {
        tracker.nativeAds.add(ad);
    }
}
