// Stand-in for the app-open ad flow over AdMob's AppOpenAd (renamed): the ad never fills, so nothing is shown
// and the flow goes straight on to what follows the ad.
package v4;

import android.app.Activity;
import android.util.Log;

import functions.Action;

public final class AppOpenAdManager {
    public static void show(Activity activity, Action afterAd) {
        Log.i("Ads", "app open: no fill");
        afterAd.invoke();
    }
}
