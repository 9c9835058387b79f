// Stand-in for the Remote Config setConfigSettings job (renamed): applies the settings.
package configjobs;

import remoteconfig.RemoteConfig;
import remoteconfig.RemoteConfigSettings;

import java.util.concurrent.Callable;

public final class RemoteConfigJob implements Callable<Void> {
    public final int kind;
    public final RemoteConfig config;
    public final RemoteConfigSettings settings;

    public RemoteConfigJob(int kind, RemoteConfig config, RemoteConfigSettings settings) {
        this.kind = kind;
        this.config = config;
        this.settings = settings;
    }

    @Override
    public Void call() {
        config.settings = settings;
        return null;
    }
}
