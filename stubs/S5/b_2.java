// Stand-in for FirebaseRemoteConfig (obfuscated): d() getInstance, e getLong, f getString, from remoteconfig.RemoteConfig.
package S5;

import remoteconfig.RemoteConfig;

public final class b_2 {
    private static final b_2 instance = new b_2();

    public static b_2 d() {
        return instance;
    }

    public long e(String key) {
        return RemoteConfig.getInstance().getLong(key);
    }

    public String f(String key) {
        return RemoteConfig.getInstance().getString(key);
    }
}
