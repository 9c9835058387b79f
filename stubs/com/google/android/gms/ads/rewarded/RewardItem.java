// Stand-in for AdMob's RewardItem; no reward is ever given.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
