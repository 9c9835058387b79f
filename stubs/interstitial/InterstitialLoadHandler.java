// Stand-in for AdMob's InterstitialAdLoadCallback (renamed).
package interstitial;

import admob.AdLoadError;

public abstract class InterstitialLoadHandler {
    public void onAdLoaded(Object ad) {
    }

    public void onAdFailedToLoad(AdLoadError error) {
    }
}
