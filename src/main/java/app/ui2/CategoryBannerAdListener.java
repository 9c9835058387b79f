/*
 * Shows a CategoryActivity's banner container once a banner ad loads, unless an app-open ad is on
 * screen or AppUtils.loggingEnabled is set. A failed load changes nothing.
 */
package app.ui2;

import android.view.View;

import com.lanranor.ringo.ringtones.activity.CategoryActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import app.ads.AppOpenManager;
import app.ui.AppUtils;

public final class CategoryBannerAdListener extends AdListener {

    public final CategoryActivity  activity;


    public CategoryBannerAdListener(CategoryActivity ctx) {

        activity = ctx;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {

    }

    @Override
    public final void onAdLoaded() {

        super.onAdLoaded();
        boolean showBanner;
        if (!AppOpenManager.isShowingAd && !AppUtils.loggingEnabled) {
            showBanner = true;

        } else {
            showBanner = false;
        }

        // The container is never hidden here, so when the banner is suppressed it keeps whatever
        // visibility it already had.
        if (showBanner) {
            activity.adContainer.setVisibility(View.VISIBLE);
        }

    }
}
