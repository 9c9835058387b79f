// Stand-in for the Crashlytics uncaught-exception state (renamed): whether the session was stopped.
package crashreport.internal;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SessionState {
    public final AtomicBoolean stopped = new AtomicBoolean(false);
}
