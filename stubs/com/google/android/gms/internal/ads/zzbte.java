// Stand-in for AdMob's native-ad-loaded listener wrapper (obfuscated): holds the app's listener.
package com.google.android.gms.internal.ads;

public final class zzbte {
    public final Object listener;

    public zzbte(Object listener) {
        this.listener = listener;
    }
}
