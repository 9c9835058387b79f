// Stand-in for AdMob's AdLoader.Builder (renamed): its loader service and build().
package admob;

import android.content.Context;

import adclient.LoaderService;

public final class NativeLoaderBuilder {
    public final Context context;
    public final String adUnitId;
    public final LoaderService service;

    public NativeLoaderBuilder(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.service = new LoaderService(adUnitId);
    }

    public NativeLoader build() {
        return new NativeLoader(context, service);
    }
}
