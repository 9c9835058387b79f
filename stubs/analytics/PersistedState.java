// Stand-in for Firebase Analytics' stored state (obfuscated), kept in memory: q session pending, t last tick time,
// u session id, z the value a session start reports as _ffr; v(now) tells whether the session timed out (30 minutes after the last tick).
package analytics;

public class PersistedState {
    public final Flag q = new Flag();
    public final Time t = new Time();
    public final Time u = new Time();
    public final Text z = new Text();

    public boolean v(long now) {
        return now - t.value > 30 * 60 * 1000L;
    }

    public static final class Flag {
        boolean value;

        public void a(boolean value) {
            this.value = value;
        }

        public boolean b() {
            return value;
        }
    }

    public static final class Time {
        long value;

        public void f(long value) {
            this.value = value;
        }
    }

    public static final class Text {
        String value;

        public String p() {
            return value;
        }
    }
}
