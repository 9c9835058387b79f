// Stand-in for AdMob's internal ad request (renamed): built from adclient.RequestBuilder.
package adclient;

public final class RequestParams {
    public final RequestBuilder builder;

    public RequestParams(RequestBuilder builder) {
        this.builder = builder;
    }
}
