// Stand-in for AdMob's ad-loader service (renamed internals): zzk sets the native-ad listener, zzo the options,
// zzh loads; a load never fills, and with no failure listener set nothing is reported.
package adclient;

import android.util.Log;

import com.google.android.gms.internal.ads.zzbfw;
import com.google.android.gms.internal.ads.zzbte;

public final class LoaderService {
    public final String adUnitId;
    public zzbte listener;
    public zzbfw options;

    public LoaderService(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void zzk(zzbte listener) throws android.os.RemoteException {
        this.listener = listener;
    }

    public void zzo(zzbfw options) throws android.os.RemoteException {
        this.options = options;
    }

    public void zzh(Object request, int count) throws android.os.RemoteException {
        Log.i("Ads", "native " + adUnitId + " x" + count + ": no fill");
    }
}
