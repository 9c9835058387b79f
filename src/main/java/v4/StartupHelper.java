package v4;

import android.app.Activity;

import com.google.android.gms.internal.consent_sdk.zza;

import app.ads.AdsInitState;
import app.ads.ConsentUpdateListener;
import functions.Action;

/**
 * Start-up flow of the launcher: reads the consent state, and once ads may be requested starts
 * the ads SDK and runs the given task (ConsentUpdateListener does both, once per process). When
 * that already happened in this process the task runs at once.
 */
public final class StartupHelper {

    public static void start(Activity activity, Action task) {
        if (AdsInitState.consentInformation == null) {
            // Fetched once per process and cached in the shared static.
            AdsInitState.consentInformation = zza.zza(activity).zzb();
        }
        // Already initialized, so consent is skipped and the task runs at once.
        if (AdsInitState.initialized.get()) {
            task.invoke();
            return;
        }
        new ConsentUpdateListener(AdsInitState.consentInformation, task).onResult(null);
    }
}
