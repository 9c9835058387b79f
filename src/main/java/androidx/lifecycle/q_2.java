package androidx.lifecycle;

/** LifecycleObserver (renamed). */
public interface q_2 extends LifecycleObserver {
}
