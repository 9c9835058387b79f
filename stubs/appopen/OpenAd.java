// Stand-in for AdMob's AppOpenAd (renamed): load never fills, so no ad exists to show.
package appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;

import admob.AdLoadError;
import admob.RequestSpec;

public abstract class OpenAd {
    public static void load(Context context, String adUnitId, RequestSpec request, int orientation, OpenAdLoadHandler callback) {
        MobileAds.noFill("app open " + adUnitId, () -> callback.onAdFailedToLoad(AdLoadError.noFill()));
    }

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity);
}
