// Stand-in for AdMob's MobileAds: initialize only logs that the SDK was started; no ad is ever served.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class MobileAds {
    public static void initialize(Context context) {
        Log.i("Ads", "initialized");
    }

    /** Reports "no fill" on the main thread, as the SDK reports load results. */
    public static void noFill(String what, Runnable report) {
        Log.i("Ads", what + ": no fill");
        new Handler(Looper.getMainLooper()).post(report);
    }
}
