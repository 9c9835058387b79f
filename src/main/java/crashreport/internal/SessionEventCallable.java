package crashreport.internal;

import logging.EventRecorder;

import java.util.concurrent.Callable;

/**
 * Records the start of a nested session event for the given session id and timestamp on the
 * controller's recorder.
 */
public final class SessionEventCallable implements Callable {
    public final long timestamp;
    public final String sessionId;
    public final CrashHandler controller;

    public SessionEventCallable(CrashHandler controller, long timestamp, String sessionId){
        this.controller = controller;
        this.timestamp = timestamp;
        this.sessionId = sessionId;
    }

    @Override
    public final Object call() {
        SessionState state = this.controller.sessionState;
        // Only record while the session has not been stopped.
        if(state == null || !state.stopped.get()) {
            EventRecorder recorder = (EventRecorder) this.controller.eventHolder.recorder;
            long time = this.timestamp;
            recorder.startNestedSessionEvent(this.sessionId, time);
        }

        return null;
    }
}
