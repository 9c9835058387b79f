// Stand-in for the UMP consent SDK entry point (obfuscated): zzb the consent information (consent obtained),
// zzc the privacy-options form.
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;
import android.content.Context;

import consent.ConsentResultListener;

public final class zza {
    private static final zza instance = new zza();
    private final zzj information = new zzj();
    private final Forms forms = new Forms();

    public static zza zza(Context context) {
        return instance;
    }

    public zzj zzb() {
        return information;
    }

    public Forms zzc() {
        return forms;
    }

    /** The privacy-options form: not required here, so it is dismissed at once. */
    public static final class Forms {
        public void zze(Activity activity, ConsentResultListener listener) {
            // Calls back at once with no error, showing no form, unlike UMP.
            listener.onResult(null);
        }
    }
}
