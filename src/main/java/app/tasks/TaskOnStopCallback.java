/*
 * Keeps weak references to StopListeners tied to an activity and calls stop on each one still
 * alive when onStop fires, then forgets them all. getInstance returns the callback the activity's
 * fragment gives back for this class and tag, or builds a new one. The constructor hands itself to
 * the fragment under that same tag. The lookup and the creation both run under the fragment's
 * monitor.
 */
package app.tasks;

import android.app.Activity;

import com.google.android.gms.common.api.internal.LifecycleCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class TaskOnStopCallback extends LifecycleCallback {
    public final ArrayList<WeakReference<StopListener>> listeners = new ArrayList<>();

    public TaskOnStopCallback(com.google.android.gms.common.api.internal.k_2 fragment) {
        super(fragment);
        this.mLifecycleFragment.b("TaskOnStopCallback", this);
    }

    public static TaskOnStopCallback getInstance(Activity activity) {
        com.google.android.gms.common.api.internal.k_2 fragment =
                LifecycleCallback.getFragment(activity);
        synchronized (fragment) {
            TaskOnStopCallback callback =
                    (TaskOnStopCallback) fragment.d(
                            TaskOnStopCallback.class, "TaskOnStopCallback");
            return callback == null ? new TaskOnStopCallback(fragment) : callback;
        }
    }

    public final void addListener(StopListener listener) {
        synchronized (listeners) {
            // Listeners are held weakly, so one that is no longer referenced elsewhere can be
            // collected and is then skipped in onStop.
            listeners.add(new WeakReference(listener));
        }
    }

    @Override
    public final void onStop() {
        synchronized (listeners) {
            for (WeakReference<StopListener> weakReference : listeners) {
                StopListener listener = weakReference.get();
                if (listener != null) {
                    listener.stop();
                }
            }
            // The list is cleared after each stop, so a listener gets at most one stop call per
            // registration.
            listeners.clear();
        }
    }
}
