// Stand-in for AdMob's AdLoader (renamed): its context and loader service.
package admob;

import android.content.Context;

import adclient.LoaderService;

public final class NativeLoader {
    public final Context context;
    public final LoaderService service;

    NativeLoader(Context context, LoaderService service) {
        this.context = context;
        this.service = service;
    }
}
