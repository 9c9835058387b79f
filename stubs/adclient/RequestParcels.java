// Stand-in for AdMob's request-to-parcel helper (renamed): the request itself is what is sent.
package adclient;

import android.content.Context;

public final class RequestParcels {
    public static Object toParcel(Context context, RequestParams params) {
        return params;
    }
}
