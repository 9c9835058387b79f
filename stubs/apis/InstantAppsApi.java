// Stand-in for InstantApps.API (renamed): the handle of the Instant Apps API, which has no client here.
package apis;

import com.google.android.gms.common.api.Api;

public final class InstantAppsApi {
    public static final Api<Api.ApiOptions.NoOptions> API = new Api<>("InstantApps.API",
            new Api.AbstractClientBuilder<Api.Client, Api.ApiOptions.NoOptions>() {}, new Api.ClientKey<>());
}
