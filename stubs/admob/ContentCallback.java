// Stand-in for AdMob's FullScreenContentCallback (renamed members): dismissed, failed to show, showed.
package admob;

import com.google.android.gms.ads.FullScreenContentCallback;

public abstract class ContentCallback extends FullScreenContentCallback {
    public void onAdDismissed() {
    }

    public void onAdFailedToShow() {
    }

    public void onAdShowed() {
    }
}
