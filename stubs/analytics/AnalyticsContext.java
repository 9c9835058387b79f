// Stand-in for Firebase Analytics' context (obfuscated), the holder of its parts: state, logger, eventLogger,
// config, clock; requireState, requireLogger and requireComponent check that a part is set up; isEnabled() tells
// whether collection is on; session() gives the session part.
package analytics;

public class AnalyticsContext {
    public PersistedState state;
    public Logger logger;
    public EventLogger eventLogger;
    public final Config config = new Config();
    public final Object clock = new Object();
    public boolean enabled;
    final Session session = new Session();

    public static void requireState(PersistedState part) {
        check(part);
    }

    public static void requireComponent(EventLogger part) {
        check(part);
    }

    public static void requireLogger(Logger part) {
        check(part);
    }

    private static void check(Object part) {
        if (part == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    public Session session() {
        return session;
    }

    public static final class Config {
        public boolean isFlagEnabled(String app, Flags flag) {
            return flag.enabled;
        }
    }

    public static final class Session {
        public void onSessionTimeout() {
        }
    }
}
