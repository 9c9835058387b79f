// Stand-in for AdMob's native-ad options parcel (obfuscated): the option values as given.
package com.google.android.gms.internal.ads;

public final class zzbfw {
    public final Object[] values;

    public zzbfw(int version, boolean returnUrlsForImageAssets, int imageOrientation, boolean requestMultipleImages,
            int adChoicesPlacement, Object videoOptions, boolean customMuteThisAd, int mediaAspectRatio,
            int swipeGesture, boolean disableImageLoading, int swipeDirection) {
        values = new Object[]{version, returnUrlsForImageAssets, imageOrientation, requestMultipleImages,
                adChoicesPlacement, videoOptions, customMuteThisAd, mediaAspectRatio, swipeGesture,
                disableImageLoading, swipeDirection};
    }
}
