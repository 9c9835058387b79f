/*
 * Routes full-screen ad events to one of three owners picked by kind: 0 an AnalyticsTracker
 * interstitial, 1 an AppOpenManager app-open ad, any other value a CategoryActivity. On dismissal
 * it loads the next interstitial, clears the app-open state and signals its listener, or drops the
 * activity's ads and may finish it. On show it clears the tracker's interstitial or marks an
 * app-open ad as showing.
 */
package app.ads;

import admob.ContentCallback;

import app.ui.AppUtils;
import com.lanranor.ringo.ringtones.activity.CategoryActivity;

public final class AdCallback extends ContentCallback {

    /**
     * Each branch casts target, so it must be the owner type its kind expects.
     */
    public final Object target;
    public final int kind;

    public AdCallback(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    private void onClicked() {
    }

    private void onImpression() {
    }

    @Override
    public final void onAdDismissed() {
        switch(kind) {
            case 0:
                ((AnalyticsTracker) target).loadInterstitial();
                return;
            case 1:
                final AppOpenManager manager = (AppOpenManager) target;
                // State is reset before onComplete runs, so a fetchAd made from the listener is
                // not blocked by the old ad and loads a new one.
                manager.appOpenAd = null;
                AppOpenManager.isShowingAd = false;
                AppUtils.appOpenAdSuppressed = Boolean.TRUE;
                manager.listener.onComplete();
                break;
            default:
                CategoryActivity categoryActivity = (CategoryActivity) target;
                categoryActivity.interstitialAd = null;
                categoryActivity.rewardedAd = null;
                // The activity finishes only when contentUnlocked is false.
                if (!categoryActivity.contentUnlocked) {
                    categoryActivity.finish();
                }
        }
    }

    @Override
    public void onAdFailedToShow() {
        switch(kind) {
            case 0:
                break;
            case 1:
                // An ad that failed to show is dropped, so the next fetchAd loads a new one.
                ((AppOpenManager) target).appOpenAd = null;
                ((AppOpenManager) target).listener.onComplete();
                break;
            default:
                return;
        }
    }

    @Override
    public final void onAdShowed() {
        switch(kind) {
            case 0:
                ((AnalyticsTracker) target).interstitial = null;
                return;
            case 1:
                // isShowingAd stays true until dismissal, which keeps AppOpenLoadCallback and
                // scheduleInterstitial from showing another ad meanwhile.
                AppUtils.loggingEnabled = false;
                AppOpenManager.isShowingAd = true;
            default:
                return;
        }
    }
}
