/*
 * Client bound to InstantAppsApi.API through the superclass constructor for a given Context; each
 * client holds its own zzad instance.
 */
package instantapps;

import android.content.Context;

import com.google.android.gms.common.api.j;
import com.google.android.gms.common.api.k_2;
import com.google.android.gms.internal.instantapps.zzad;

/**
 * Client for the Instant Apps APIs.
 */
public final class InstantAppsClient extends k_2 {
    public final zzad service = new zzad();

    public InstantAppsClient(Context context) {
        super(context, null, InstantAppsApi.API, com.google.android.gms.common.api.e_2.a, j.c);
    }
}
