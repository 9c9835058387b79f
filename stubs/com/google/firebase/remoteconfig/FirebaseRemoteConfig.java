// Stand-in for FirebaseRemoteConfig: reads remoteconfig.RemoteConfig (the bundled defaults); fetch completes at once.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;

import remoteconfig.RemoteConfig;

public final class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig instance = new FirebaseRemoteConfig();

    /**
     * Needs no initialized FirebaseApp, unlike Firebase, whose getInstance throws
     * IllegalStateException without one.
     */
    public static FirebaseRemoteConfig getInstance() {
        return instance;
    }

    public Task<Void> fetch() {
        return RemoteConfig.getInstance().fetchTask();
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
