// Stand-in for AdMob's internal ad-request builder (renamed): the test devices.
package adclient;

import java.util.HashSet;

public final class RequestBuilder {
    public final HashSet<String> testDevices = new HashSet<>();
}
