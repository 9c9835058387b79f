// Stand-in for FirebaseCrashlytics (renamed): the crash-report component of FirebaseApp.
package reporting;

import com.google.firebase.FirebaseApp;

public final class AppConfig {
    public final FirebaseApp core;
    public ErrorReporter errorReporter;
    public final Settings settings = new Settings();

    public AppConfig(FirebaseApp core) {
        this.core = core;
    }

    public static final class Settings {
        public boolean enabled;
    }
}
