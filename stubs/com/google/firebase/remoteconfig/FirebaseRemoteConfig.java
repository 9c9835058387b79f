// Stand-in for FirebaseRemoteConfig: reads remoteconfig.RemoteConfig (the bundled defaults).
package com.google.firebase.remoteconfig;

import remoteconfig.RemoteConfig;

public final class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig instance = new FirebaseRemoteConfig();

    public static FirebaseRemoteConfig getInstance() {
        return instance;
    }

    public String getString(String key) {
        return RemoteConfig.getInstance().getString(key);
    }

    public boolean getBoolean(String key) {
        return RemoteConfig.getInstance().getBoolean(key);
    }

    public long getLong(String key) {
        return RemoteConfig.getInstance().getLong(key);
    }
}
