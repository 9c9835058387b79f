// Stand-in for AdMob's RewardedAd (renamed): load never fills, so no ad exists to show.
package rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import mobileads.BannerAdRequest;

public abstract class RewardedAdUnit {
    public static void load(Context context, String adUnitId, BannerAdRequest request, RewardedAdLoadCallback callback) {
        // Unlike AdMob, which requests an ad and can call onAdLoaded, this stub always reports a
        // no-fill failure.
        MobileAds.noFill("rewarded " + adUnitId, () -> callback.onAdFailedToLoad(LoadAdError.noFill()));
    }

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity, OnUserEarnedRewardListener rewardListener);
}
