// Stand-in for AdMob's RewardedInterstitialAd: never loads (see interstitial.InterstitialAdUnit).
package com.google.android.gms.ads.rewardedinterstitial;

import interstitial.InterstitialAdUnit;

public abstract class RewardedInterstitialAd extends InterstitialAdUnit {
}
