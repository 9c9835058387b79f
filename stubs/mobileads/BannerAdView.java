// Stand-in for AdMob's AdView (renamed): an empty frame; loadAd never fills, the listener hears "no fill".
package mobileads;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;

public final class BannerAdView extends FrameLayout {
    public String adUnitId;
    public BannerAdSize adSize;
    public AdListener listener;

    public BannerAdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(BannerAdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(BannerAdRequest request) {
        AdListener adListener = listener;
        // Unlike AdMob's AdView, which requests and shows an ad, this stub only reports no fill.
        MobileAds.noFill("banner " + adUnitId, () -> {
            if (adListener != null) {
                adListener.onAdFailedToLoad(LoadAdError.noFill());
            }
        });
    }
}
