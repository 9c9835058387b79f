// Stand-in for FirebaseRemoteConfigSettings and its Builder (renamed): the minimum fetch interval.
package remoteconfig;

public final class RemoteConfigSettings {
    public long minimumFetchInterval;

    public RemoteConfigSettings() {
    }

    public RemoteConfigSettings(RemoteConfigSettings builder) {
        this.minimumFetchInterval = builder.minimumFetchInterval;
    }

    /**
     * Accepts negatives; Firebase throws.
     */
    public void setMinimumFetchInterval(long seconds) {
        this.minimumFetchInterval = seconds;
    }
}
