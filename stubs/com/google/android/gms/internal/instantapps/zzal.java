// Stand-in for the Instant Apps package-manager helper (obfuscated): this is never an instant app.
package com.google.android.gms.internal.instantapps;

import android.content.Context;

public final class zzal {
    private static final zzal instance = new zzal();

    public static zzal zza(Context context, boolean useCache) {
        return instance;
    }

    public boolean isInstantApp() {
        // Fixed false here.
        return false;
    }
}
