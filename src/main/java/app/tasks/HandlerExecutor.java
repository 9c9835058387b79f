package app.tasks;

import handlers.HandlerHolder;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.tasks.zza;

import tracing.TracingRunnable;

import java.util.concurrent.Executor;

/**
 * Kind 0 posts to a main-looper handler, kind 1 wraps the command and hands it to an executor,
 * any other kind posts to the handler of a holder.
 */
public final class HandlerExecutor implements Executor {
    public final int kind;
    public final Object target;

    public HandlerExecutor(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void execute(Runnable command) {
        switch (kind) {
            case 0:
                {
                    ((zza) target).post(command);
                    return;
                }
            case 1:
                {
                    // Wrapped so the command runs inside the tracing runnable on whatever thread
                    // the executor picks.
                    TracingRunnable wrapped = new TracingRunnable(0, command);
                    ((Executor) target).execute(wrapped);
                    return;
                }
            default:
                {
                    ((Handler) ((HandlerHolder) target).handler).post(command);
                    return;
                }
        }
    }

    public HandlerExecutor() {
        kind = 0;
        // The no-arg form always targets the main looper.
        target = new zza(Looper.getMainLooper());
    }
}
