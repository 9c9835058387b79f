package B3;

import android.app.Activity;

import com.google.android.gms.tasks.Task;

/**
 * A gms Task under its renamed name: u = isSuccessful, q = getResult, onComplete =
 * addOnCompleteListener(Activity, listener).
 */
public final class h_2 {
    public final Task task;

    public h_2(Task task) {
        this.task = task;
    }

    public boolean u() {
        return task.isSuccessful();
    }

    public Object q() {
        return task.getResult();
    }

    public h_2 onComplete(Activity activity, d_2 listener) {
        task.addOnCompleteListener(activity, t -> listener.onComplete(this));
        return this;
    }
}
