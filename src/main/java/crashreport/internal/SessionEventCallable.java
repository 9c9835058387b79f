package crashreport.internal;

import logging.EventRecorder;

import java.util.concurrent.Callable;

/**
 * Writes the given log message with its timestamp to the controller's session log recorder.
 */
public final class SessionEventCallable implements Callable {
    public final long timestamp;
    public final String message;
    public final CrashHandler controller;

    public SessionEventCallable(CrashHandler controller, long timestamp, String message){
        this.controller = controller;
        this.timestamp = timestamp;
        this.message = message;
    }

    @Override
    public final Object call() {
        SessionState state = this.controller.sessionState;
        // Only record while the session has not been stopped.
        if(state == null || !state.stopped.get()) {
            EventRecorder recorder = (EventRecorder) this.controller.eventHolder.recorder;
            recorder.writeToLog(this.message, this.timestamp);
        }

        return null;
    }
}
