/*
 * Handles the load result of a rewarded ad for a CategoryActivity. A failed load unlocks the
 * content and hides the loading view, and for category -5 it also requests storage permission. A
 * loaded ad is saved with its full-screen callback. While the reward is active, a loading dialog
 * then shows the text of the remote config key ad_reward_message.
 */
package app.ui2;

import android.view.View;

import com.lanranor.ringo.ringtones.activity.CategoryActivity;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.ads.AdCallback;
import app.ui.AppUtils;

public final class CategoryRewardAdCallback extends RewardedAdLoadCallback {

    public final CategoryActivity activity;


    public final FullScreenContentCallback fullScreenCallback;

    public CategoryRewardAdCallback(CategoryActivity ctx, AdCallback callback) {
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
    public final void onAdLoaded(RewardedAd ad) {

        activity.rewardedAd = ad;
        ad.setFullScreenContentCallback(fullScreenCallback);
        if (activity.isRewardActive()) {
            AppUtils.showLoadingDialog(activity, FirebaseRemoteConfig.getInstance().getString("ad_reward_message"), activity);
        }
    }
}
