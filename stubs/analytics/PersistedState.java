// Stand-in for Firebase Analytics' stored state (obfuscated), kept in memory: the session pending flag, the last
// activity time, the session id, the value a session start reports as _ffr; isSessionTimedOut(now) tells whether
// the session timed out (30 minutes after the last activity).
package analytics;

public class PersistedState {
    public final Flag sessionPending = new Flag();
    public final Time lastActivityTime = new Time();
    public final Time sessionId = new Time();
    public final Text ffr = new Text();

    public boolean isSessionTimedOut(long now) {
        return now - lastActivityTime.value > 30 * 60 * 1000L;
    }

    public static final class Flag {
        boolean value;

        public void set(boolean value) {
            this.value = value;
        }

        public boolean get() {
            return value;
        }
    }

    public static final class Time {
        long value;

        public void set(long value) {
            this.value = value;
        }
    }

    public static final class Text {
        String value;

        public String get() {
            return value;
        }
    }
}
