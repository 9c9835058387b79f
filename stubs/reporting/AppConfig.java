// Stand-in for FirebaseCrashlytics (renamed): the crash-report component of v4.ServiceManager.
package reporting;

import v4.ServiceManager;

public final class AppConfig {
    public final ServiceManager core;
    public ErrorReporter errorReporter;
    public final Settings settings = new Settings();

    public AppConfig(ServiceManager core) {
        this.core = core;
    }

    public static final class Settings {
        public boolean enabled;
    }
}
