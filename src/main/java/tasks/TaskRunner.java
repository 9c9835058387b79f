package tasks;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/**
 * The gms Tasks helpers under their renamed names: runOn = Tasks.call, completed = Tasks.forResult.
 */
public final class TaskRunner {
    public static <T> Task<T> runOn(Callable<T> job, Executor executor) {
        // Arguments are in the reverse order of Tasks.call: job first, executor second.
        return Tasks.call(executor, job);
    }

    public static <T> Task<T> completed(T result) {
        return Tasks.forResult(result);
    }
}
