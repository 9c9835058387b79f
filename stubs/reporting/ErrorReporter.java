// Stand-in for the Crashlytics report writer (renamed): keeps each reported exception in memory and logs it.
package reporting;

import android.util.Log;

import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.List;

public final class ErrorReporter {
    /** What was reported, one line each: "type sessionId seconds fatal: exception". */
    public static final List<String> reports = new ArrayList<>();

    public final FirebaseApp core;
    public final int kind;

    public ErrorReporter(FirebaseApp core, int kind) {
        this.core = core;
        this.kind = kind;
    }

    public void reportException(Throwable throwable, Thread thread, String sessionId, String type, long seconds, boolean fatal) {
        String line = type + " " + sessionId + " " + seconds + " " + fatal + ": " + throwable;
        synchronized (reports) {
            reports.add(line);
        }
        Log.w("CrashReport", line + " on " + thread.getName(), throwable);
    }
}
