/*
 * Click handler for CategoryActivity dialog buttons. Kind 0 shows the stored rewarded interstitial
 * ad, passing a LifecycleAdapter of kind 15 as its reward listener, and any other kind closes the
 * activity.
 */
package app.ui2;

import android.content.DialogInterface;

import com.lanranor.ringo.ringtones.activity.CategoryActivity;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;

import app.lifecycle.LifecycleAdapter;

public final class CategoryDialogListener implements DialogInterface.OnClickListener {

    public final CategoryActivity activity;
    public final int kind;

    public CategoryDialogListener(CategoryActivity ctx, int kind) {

        this.kind = kind;
        activity = ctx;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        switch (kind) {
            case 0:

                RewardedInterstitialAd adload = (RewardedInterstitialAd) activity.interstitialAd;
                // With no ad loaded the click has no effect here.
                if (adload != null) {
                    adload.show(activity, new LifecycleAdapter(activity, 15));
                }
                return;
            default:
                activity.finish();
                return;
        }
    }
}
