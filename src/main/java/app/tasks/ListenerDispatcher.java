/*
 * Hands a resolved task to one listener through the executor. deliver first checks that the
 * outcome fits the listener's kind and that stop has not cleared the listener. It then posts a
 * runnable that carries this dispatcher. stop nulls the listener under the lock so that later
 * deliveries skip it. For kind 0 there is nothing to clear, so stop throws.
 */
package app.tasks;

import callbacks.CallbackRunnable;

import java.util.concurrent.Executor;

/**
 * Hands a finished task to one kind of listener on the given executor.
 * Kind 0 runs a continuation, 1 a cancel listener, 2 a complete listener,
 * 3 a failure listener and any other kind a success listener.
 */
public final class ListenerDispatcher implements StopListener {
    public final int kind;
    public final Executor mainThreadExecutor;
    // Holds the continuation for kind 0; for every other kind it guards the listener.
    public final Object lock;
    /**
     * For kind 0 this holds the Task given to the constructor, and stop never clears it. For the
     * other kinds it holds the listener, and stop sets it to null.
     */
    public Object listener;

    /**
     * For kind 0 the continuation is stored in lock and the task in listener, so this lock field
     * is not used as a monitor.
     */
    public ListenerDispatcher(Executor executor, Continuation continuation, Task task) {
        kind = 0;
        this.mainThreadExecutor = executor;
        this.lock = continuation;
        this.listener = task;
    }

    public ListenerDispatcher(Executor executor, OnCompleteListener listener) {
        kind = 2;
        lock = new Object();
        this.mainThreadExecutor = executor;
        this.listener = listener;
    }

    public ListenerDispatcher(Executor executor, OnCancelListener listener) {
        kind = 1;
        lock = new Object();
        this.mainThreadExecutor = executor;
        this.listener = listener;
    }

    public ListenerDispatcher(Executor executor, OnFailureListener listener) {
        kind = 3;
        lock = new Object();
        this.mainThreadExecutor = executor;
        this.listener = listener;
    }

    public ListenerDispatcher(Executor executor, OnSuccessListener listener) {
        kind = 4;
        lock = new Object();
        this.mainThreadExecutor = executor;
        this.listener = listener;
    }

    @Override
    public void deliver(ContinuationTask resolvedTask) {
        switch (kind) {
            case 0:
                {
                    // Kind 0 posts every task without a null check or an outcome filter.
                    DispatchRunnable runnable = new DispatchRunnable(0, this, resolvedTask);
                    mainThreadExecutor.execute(runnable);
                    return;
                }
            case 1:
                dispatchCancel(resolvedTask);
                return;
            case 2:
                deliverToListener(resolvedTask);
                return;
            case 3:
                dispatchFailure(resolvedTask);
                return;
            default:
                // Only successful tasks reach a success listener; failed and canceled ones are
                // dropped here.
                if (resolvedTask.isSuccessful()) {
                    // The null check runs under the lock that stop also takes, so a stop that
                    // finishes before this point prevents the post.
                    synchronized (lock) {
                        if (listener == null) {
                            return;
                        }
                    }
                    mainThreadExecutor.execute(new DispatchRunnable(4, this, resolvedTask));
                }
                return;
        }
    }

    @Override
    public void stop() {
        switch (kind) {
            case 0:
                throw new UnsupportedOperationException();
            case 1:
                clearCancelListener();
                return;
            case 2:
                clearCompleteListener();
                return;
            case 3:
                clearFailureListener();
                return;
            default:
                // Kind 4 clears its listener inline, the same way the three helpers below clear
                // theirs.
                synchronized (lock) {
                    listener = null;
                    return;
                }
        }
    }

    private void clearCancelListener() {
        synchronized (lock) {
            listener = null;
        }
    }

    private void clearCompleteListener() {
        synchronized (lock) {
            listener = null;
        }
    }

    private void clearFailureListener() {
        synchronized (lock) {
            listener = null;
        }
    }

    private void dispatchCancel(ContinuationTask completedTask) {
        // A cancel listener fires only for canceled tasks.
        if (completedTask.isCanceled()) {
            synchronized (lock) {
                if (listener == null) {
                    return;
                }
            }
            // Unlike the other kinds, the cancel path posts a CallbackRunnable with code 1 and
            // does not pass the task.
            mainThreadExecutor.execute(new CallbackRunnable(this, 1));
        }
    }

    /**
     * A complete listener gets every outcome, so no state check comes before the null check.
     */
    private void deliverToListener(ContinuationTask completedTask) {
        synchronized (lock) {
            if (listener == null) {
                return;
            }
        }
        mainThreadExecutor.execute(new DispatchRunnable(2, this, completedTask));
    }

    private void dispatchFailure(ContinuationTask completedTask) {
        // Failure means neither successful nor canceled. For example, a canceled task reaches only
        // the cancel listener and never this one.
        if (!completedTask.isSuccessful() && !completedTask.isCanceled()) {
            synchronized (lock) {
                if (listener == null) {
                    return;
                }
            }
            mainThreadExecutor.execute(new DispatchRunnable(3, this, completedTask));
        }
    }
}
