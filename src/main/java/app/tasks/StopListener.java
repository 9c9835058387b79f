/*
 * Two-method contract: deliver receives a resolved task, and TaskOnStopCallback calls stop.
 */
package app.tasks;

public interface StopListener {
    void stop();

    void deliver(ContinuationTask task);
}
