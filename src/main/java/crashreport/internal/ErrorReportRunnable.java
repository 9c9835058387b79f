/*
 * Reports a caught throwable against the controller's current session as a non-fatal "error"
 * event, if the session is still running and has an id.
 */
package crashreport.internal;

import reporting.ErrorReporter;

public final class ErrorReportRunnable implements Runnable {
    public final long timeMillis;
    public final CrashHandler controller;
    public final Throwable throwable;
    public final Thread thread;

    public ErrorReportRunnable(CrashHandler controller, long timeMillis, Throwable throwable, Thread thread){
        this.controller = controller;
        this.timeMillis = timeMillis;
        this.throwable = throwable;
        this.thread = thread;
    }

    @Override
    public final void run() {
        SessionState state = this.controller.sessionState;
        // Only report while the session has not been stopped.
        if(state == null || !state.stopped.get()) {
            // Integer division truncates the timestamp to whole seconds, for example 1,700,999 ms
            // becomes 1700.
            long seconds = this.timeMillis / 1000L;
            String sessionId = this.controller.getCurrentSessionId();
            // Without a current session there is nothing to attach the report to, so it is
            // dropped.
            if(sessionId == null) {
                return;
            }
            ErrorReporter reporter = this.controller.errorReporter;
            reporter.reportException(this.throwable, this.thread, sessionId, "error", seconds, false);
        }
    }
}
