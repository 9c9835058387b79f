/*
 * Stores a loaded interstitial on the tracker and attaches an AdCallback of kind 0, which clears
 * it on show and loads the next on dismissal. Load failures are ignored.
 */
package app.ads;

import admob.AdLoadError;
import interstitial.Interstitial;
import interstitial.InterstitialLoadHandler;

public final class InterstitialLoadCallback extends InterstitialLoadHandler {

    public final AnalyticsTracker manager;

    public InterstitialLoadCallback(final AnalyticsTracker manager) {
        this.manager = manager;
    }

    @Override
    public final void onAdFailedToLoad(final AdLoadError error) {
    }

    @Override
    public final void onAdLoaded(final Object ad) {
        manager.interstitial = (Interstitial) ad;
       manager.interstitial.setFullScreenContentCallback(new AdCallback(manager,0));
    }
}
