/*
 * Checks the exact text that a non-fatal report and a log line take in the static ErrorReporter
 * and EventRecorder lists. Both tests use the one CrashHandler held by the CrashReporter
 * singleton. The second test sets that handler's stopped flag and restores it in a finally block,
 * so later tests still see a running session.
 */
package crashreport.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.ui.AppUtils;
import crashreport.CrashReporter;
import logging.EventRecorder;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import reporting.ErrorReporter;

/** Non-fatal errors and log lines, through AppUtils onto ErrorReportRunnable and SessionEventCallable. */
@RunWith(RobolectricTestRunner.class)
public class ReportRunnablesTest {
    /**
     * The handler comes from a singleton, so any state set on it here carries over into every
     * other test.
     */
    private final CrashHandler handler = CrashReporter.getInstance().core.handler;

    @Before
    public void clear() {
        // Both lists are static and shared across tests, so they are emptied before each test.
        ErrorReporter.reports.clear();
        EventRecorder.messages.clear();
    }

    @Test
    public void aNonFatalIsReportedAgainstTheSessionAndItsLogLineKeepsNoStack() {
        AppUtils.logError(new IllegalStateException("boom"), "Saving", true);
        assertEquals(1, ErrorReporter.reports.size());
        String report = ErrorReporter.reports.get(0);
        // A report reads "error <session id> … false: <throwable>", so it must carry the id of the
        // handler's current session.
        assertTrue(report, report.startsWith("error " + handler.getCurrentSessionId() + " "));
        assertTrue(report, report.endsWith(" false: java.lang.IllegalStateException: boom"));
        // The log line keeps only the message between a space-newline and a newline, with no stack
        // trace.
        assertTrue(EventRecorder.messages.get(0).endsWith(" \nSaving\n"));

        // With false as the last argument, no report is added, but a second log line still is.
        AppUtils.logError(new Exception("quiet"), "Quiet", false);
        assertEquals(1, ErrorReporter.reports.size());
        assertEquals(2, EventRecorder.messages.size());
    }

    @Test
    public void nothingIsRecordedOnceTheSessionHasStopped() {
        handler.sessionState.stopped.set(true);
        try {
            // Once the session has stopped, neither the runnable nor the callable may add
            // anything.
            new ErrorReportRunnable(handler, 1500, new Exception("late"), Thread.currentThread()).run();
            new SessionEventCallable(handler, 10, "late line").call();
            assertTrue(ErrorReporter.reports.isEmpty());
            assertTrue(EventRecorder.messages.isEmpty());
        } finally {
            // Restored in finally so that a failed assertion does not leave the shared handler
            // stopped for other tests.
            handler.sessionState.stopped.set(false);
        }
        new ErrorReportRunnable(handler, 1500, new Exception("on time"), Thread.currentThread()).run();
        new SessionEventCallable(handler, 10, "line").call();
        String id = handler.getCurrentSessionId();
        // The 1500 passed above shows as 1 in the report.
        assertEquals("error " + id + " 1 false: java.lang.Exception: on time", ErrorReporter.reports.get(0));
        assertEquals("10 line", EventRecorder.messages.get(0));
    }
}
