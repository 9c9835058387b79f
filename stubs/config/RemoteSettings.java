// Stand-in for FirebaseRemoteConfig (renamed, second name): reads remoteconfig.RemoteConfig; fetch completes at once.
package config;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import remoteconfig.RemoteConfig;

public final class RemoteSettings {
    private static final RemoteSettings instance = new RemoteSettings();

    public static RemoteSettings getInstance() {
        return instance;
    }

    public Fetch fetch() {
        return new Fetch(RemoteConfig.getInstance().fetchTask());
    }

    public long getLong(String key) {
        return RemoteConfig.getInstance().getLong(key);
    }

    public boolean getBoolean(String key) {
        return RemoteConfig.getInstance().getBoolean(key);
    }

    public boolean getFlag(String key) {
        return getBoolean(key);
    }

    /** The fetch task (renamed). */
    public static final class Fetch {
        public final Task<Void> task;

        Fetch(Task<Void> task) {
            this.task = task;
        }

        public Fetch addCompleteListener(OnCompleteListener<Void> listener) {
            task.addOnCompleteListener(listener);
            return this;
        }
    }
}
