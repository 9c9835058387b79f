/*
 * Receives the app-open load result for AppOpenManager. On failure it reports completion to the
 * listener at once. On success it stores the ad with its load time and shows it right away over
 * the current activity, unless another ad is already showing.
 */
package app.ads;

import admob.AdLoadError;
import appopen.OpenAd;
import appopen.OpenAdLoadHandler;
import refresh.RefreshListener;

import java.util.Date;

public final class AppOpenLoadCallback extends OpenAdLoadHandler {

    public final RefreshListener callback;
    public final AppOpenManager owner;

    public AppOpenLoadCallback(final AppOpenManager owner, final RefreshListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onAdFailedToLoad(final AdLoadError loadAdError) {
        callback.onComplete();
    }

    @Override
    public final void onAdLoaded(final Object object) {
        final OpenAd result = (OpenAd) object;
        owner.appOpenAd = result;
        owner.loadTime = new Date().getTime();
        // On this path completion is reported later, by AdCallback kind 1 when the ad is dismissed
        // or fails to show.
        if (!AppOpenManager.isShowingAd && owner.isAdAvailable()) {
            owner.appOpenAd.setFullScreenContentCallback(new AdCallback(owner,1));
            owner.appOpenAd.show(owner.currentActivity);
        }
    }
}
