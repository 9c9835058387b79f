// Stand-in for Firebase Analytics' host (obfuscated): n stored state, o log, v event logger, m flags, t clock;
// f/g/h check that a part is set up; c() tells whether collection is on; l() gives the session part.
package w3;

public class d0_2 {
    public Q_2 n;
    public J_2 o;
    public w0_2 v;
    public final Flags m = new Flags();
    public final Object t = new Object();
    public boolean enabled;
    final Session session = new Session();

    public static void f(Q_2 part) {
        check(part);
    }

    public static void g(w0_2 part) {
        check(part);
    }

    public static void h(J_2 part) {
        check(part);
    }

    private static void check(Object part) {
        if (part == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public boolean c() {
        return enabled;
    }

    public Session l() {
        return session;
    }

    public static final class Flags {
        public boolean w(String app, y_2 flag) {
            return flag.enabled;
        }
    }

    public static final class Session {
        public void u() {
        }
    }
}
