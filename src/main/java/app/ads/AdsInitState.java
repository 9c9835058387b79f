/*
 * Process-wide state shared by ad setup: a once-only initialization flag and a slot for consent
 * information.
 */
package app.ads;

import com.google.android.gms.internal.consent_sdk.zzj;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AdsInitState {

    public static final AtomicBoolean initialized = new AtomicBoolean(false);
    public static zzj consentInformation;
}
