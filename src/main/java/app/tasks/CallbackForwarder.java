/*
 * Passes a finished task's outcome on to another task. deliver wraps this forwarder and the task
 * in a DispatchRunnable and runs it on the stored executor. onSuccess, onFailure and onCancel copy
 * the outcome onto externalTask as a result, an exception or a cancellation. Both kind branches
 * behave the same everywhere except in the runnable code that deliver picks.
 */
package app.tasks;

import java.util.concurrent.Executor;

/**
 * Forwards success, failure and cancellation of a task to another task.
 */
public final class CallbackForwarder implements OnSuccessListener, OnFailureListener, OnCancelListener, StopListener {
    public final int kind;
    public final Executor executor;
    public final Object continuation;
    public final Task externalTask;

    public CallbackForwarder(Executor executor, Object continuation, Task externalTask, int kind) {
        this.kind = kind;
        this.executor = executor;
        this.continuation = continuation;
        this.externalTask = externalTask;
    }

    @Override
    public void deliver(ContinuationTask completedTask) {
        // Kind 0 builds the runnable with code 1 and any other kind with code 5; what each code
        // does is decided inside DispatchRunnable.
        switch (kind) {
            case 0:
                {
                    DispatchRunnable runnable = new DispatchRunnable(1, this, completedTask);
                    executor.execute(runnable);
                    return;
                }
            default:
                {
                    DispatchRunnable runnable = new DispatchRunnable(5, this, completedTask);
                    executor.execute(runnable);
                    return;
                }
        }
    }

    @Override
    public void onCancel() {
        // Both branches do the same thing, so kind has no effect on the three outcome callbacks.
        switch (kind) {
            case 0:
                externalTask.setCanceled();
                return;
            default:
                externalTask.setCanceled();
                return;
        }
    }

    @Override
    public void onSuccess(Object result) {
        switch (kind) {
            case 0:
                externalTask.setResult(result);
                return;
            default:
                externalTask.setResult(result);
                return;
        }
    }

    @Override
    public void onFailure(Exception e) {
        switch (kind) {
            case 0:
                externalTask.setException(e);
                return;
            default:
                externalTask.setException(e);
                return;
        }
    }

    @Override
    public void stop() {
        // stop throws for every kind, so if this forwarder is passed to TaskOnStopCallback it will
        // throw from onStop.
        switch (kind) {
            case 0:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }
}
