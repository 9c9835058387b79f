// Stand-in for AdMob's InterstitialAd (renamed): load never fills, so no ad exists to show.
package interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;

import admob.AdLoadError;
import admob.RequestSpec;

public abstract class Interstitial {
    public static void load(Context context, String adUnitId, RequestSpec request, InterstitialLoadHandler callback) {
        MobileAds.noFill("interstitial " + adUnitId, () -> callback.onAdFailedToLoad(AdLoadError.noFill()));
    }

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity);
}
