/*
 * Passes start, stop and destroy events to every registered listener. The listeners are held
 * weakly, so each entry lasts only while something else keeps it reachable.
 */
package app.lifecycle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class LifecycleListenerSet implements LifecycleListener {
    /**
     * A WeakHashMap-backed set: membership adds no strong reference, and duplicates collapse into
     * one entry.
     */
    public final Set listeners = Collections.newSetFromMap(new WeakHashMap());

    @Override
    public final void onStart() {
        // Listeners are called through the ArrayList returned for the set, not by iterating the
        // weak set directly.
        for (s1.d_2 listener : (ArrayList<s1.d_2>) v1.l_2.d((Set) this.listeners)) {
            listener.onStart();
        }
    }

    @Override
    public final void onStop() {
        for (s1.d_2 listener : (ArrayList<s1.d_2>) v1.l_2.d((Set) this.listeners)) {
            listener.onStop();
        }
    }

    @Override
    public final void onDestroy() {
        for (s1.d_2 listener : (ArrayList<s1.d_2>) v1.l_2.d((Set) this.listeners)) {
            listener.onDestroy();
        }
    }
}
