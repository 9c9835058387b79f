package callbacks;

import com.google.android.gms.ads.nativead.NativeAd;

import app.ads.AnalyticsTracker;

/** Told of each native ad the loader brings in; keeps it for the lists to show. */
public final class ListenerDispatcher {

    public final AnalyticsTracker tracker;
    public final int kind;

    public ListenerDispatcher(AnalyticsTracker tracker, int kind) {
        this.tracker = tracker;
        this.kind = kind;
    }

    public final void onNativeAdLoaded(NativeAd ad) {
        // Ads are appended in the order they load.
        tracker.nativeAds.add(ad);
    }
}
