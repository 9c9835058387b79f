/*
 * Handles the load result of a rewarded interstitial ad for a CategoryActivity. A failed load
 * unlocks the content and hides the loading view, and for category -5 it also asks for storage
 * permission. A loaded ad is stored on the activity with the given full-screen callback, and the
 * reward dialog is shown while the reward is active.
 */
package app.ui2;

import android.view.View;

import com.lanranor.ringo.ringtones.activity.CategoryActivity;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

import app.ads.AdCallback;

public final class CategoryAdLoadCallback extends RewardedInterstitialAdLoadCallback {

    public final CategoryActivity activity;


    public final FullScreenContentCallback fullScreenCallback;

    public CategoryAdLoadCallback(CategoryActivity ctx, AdCallback callback) {
        activity = ctx;
        fullScreenCallback = callback;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {

        activity.contentUnlocked = true;
        activity.loadingView.setVisibility(View.GONE);
        if (activity.categoryId == -5) {
            activity.requestStoragePermission();
        }
    }

    @Override
    public final void onAdLoaded(RewardedInterstitialAd ad) {

        activity.interstitialAd = ad;
        ad.setFullScreenContentCallback(fullScreenCallback);
        if (activity.isRewardActive()) {
            activity.showRewardDialog();
        }
    }

}
