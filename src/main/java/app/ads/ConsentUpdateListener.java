/*
 * After a consent update, initializes Mobile Ads and runs the callback at most once per process,
 * and only when consent allows ad requests.
 */
package app.ads;

import com.lanranor.ringo.ringtones.RingoApplication;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.consent_sdk.zzj;

import consent.ConsentError;
import consent.ConsentResultListener;
import functions.Action;

public final class ConsentUpdateListener implements ConsentResultListener {

    public final zzj consentInformation;
    public final Action callback;

    public ConsentUpdateListener(final zzj consentInformation, final Action showAdCallback) {
        this.consentInformation = consentInformation;
        this.callback = showAdCallback;
    }

    @Override
    public final void onResult(final ConsentError formError) {
        // canRequestAds is checked first, so a refusal leaves the flag unset and a later result
        // can still initialize.
        if (this.consentInformation.canRequestAds() && !AdsInitState.initialized.getAndSet(true)) {
            MobileAds.initialize(RingoApplication.instance);
            this.callback.invoke();
        }
    }
}
