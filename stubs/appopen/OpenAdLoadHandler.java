// Stand-in for AdMob's AppOpenAd.AppOpenAdLoadCallback (renamed).
package appopen;

import admob.AdLoadError;

public abstract class OpenAdLoadHandler {
    public void onAdLoaded(Object ad) {
    }

    public void onAdFailedToLoad(AdLoadError error) {
    }
}
