// Stand-in for AdMob's RewardedAd: never loads (see rewarded.RewardedAdUnit).
package com.google.android.gms.ads.rewarded;

import rewarded.RewardedAdUnit;

public abstract class RewardedAd extends RewardedAdUnit {
}
