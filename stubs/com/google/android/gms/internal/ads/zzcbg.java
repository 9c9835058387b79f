// Stand-in for AdMob's adaptive banner size helper (obfuscated): zzc gives an anchored size of the given width.
package com.google.android.gms.internal.ads;

import android.content.Context;

import mobileads.BannerAdSize;

public final class zzcbg {
    public static BannerAdSize zzc(Context context, int width, int height, int orientation) {
        return new BannerAdSize(width, height);
    }
}
