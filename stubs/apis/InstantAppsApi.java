// Stand-in for InstantApps.API (renamed): the handle of the Instant Apps API, which has no client here.
package apis;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.i_2;

public final class InstantAppsApi {
    public static final i_2 API = new i_2(new Api<>("InstantApps.API",
            new Api.AbstractClientBuilder<Api.Client, Api.ApiOptions.NoOptions>() {}, new Api.ClientKey<>()));
}
