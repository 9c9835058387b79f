// Stand-in for the Crashlytics controller (renamed): one open session, a worker that runs jobs at once,
// the error reporter and the session log recorder.
package crashreport.internal;

import android.util.Log;

import logging.EventRecorder;
import reporting.AppConfig;
import reporting.ErrorReporter;
import com.google.firebase.FirebaseApp;

import java.util.concurrent.Callable;

public final class CrashHandler {
    public final Worker worker = new Worker();
    public final SessionState sessionState = new SessionState();
    public final EventHolder eventHolder = new EventHolder();
    public ErrorReporter errorReporter;
    private final String sessionId;

    CrashHandler(long startTime) {
        sessionId = "session-" + startTime;
        try {
            errorReporter = ((AppConfig) FirebaseApp.getInstance().get(AppConfig.class)).errorReporter;
        } catch (IllegalStateException e) {
            // no app initialized
        }
        if (errorReporter == null) {
            errorReporter = new ErrorReporter(null, 2);
        }
    }

    public String getCurrentSessionId() {
        return sessionId;
    }

    public static final class EventHolder {
        public Object recorder = new EventRecorder();
    }

    /** Runs each job on the caller's thread, so what it records can be read right after. */
    public static final class Worker {
        public void submit(Runnable job) {
            try {
                job.run();
            } catch (Exception e) {
                Log.w("CrashReport", "job failed", e);
            }
        }

        public void submit(Callable job) {
            try {
                job.call();
            } catch (Exception e) {
                Log.w("CrashReport", "job failed", e);
            }
        }
    }
}
