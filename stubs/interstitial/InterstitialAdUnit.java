// Stand-in for AdMob's RewardedInterstitialAd (renamed): load never fills, so no ad exists to show.
package interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

import mobileads.BannerAdRequest;

public abstract class InterstitialAdUnit {
    public static void load(Context context, String adUnitId, BannerAdRequest request, RewardedInterstitialAdLoadCallback callback) {
        // Unlike AdMob, which requests an ad and can call onAdLoaded, this stub always reports a
        // no-fill failure.
        MobileAds.noFill("rewarded interstitial " + adUnitId, () -> callback.onAdFailedToLoad(LoadAdError.noFill()));
    }

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity, OnUserEarnedRewardListener rewardListener);
}
