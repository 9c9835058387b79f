// Stand-in for AdMob's AdRequest (renamed): built from request.RequestOptions.
package admob;

import request.RequestOptions;

public final class RequestSpec {
    public final RequestOptions options;

    public RequestSpec(RequestOptions options) {
        this.options = options;
    }
}
