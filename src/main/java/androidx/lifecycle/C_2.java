package androidx.lifecycle;

/**
 * ProcessLifecycleOwner (renamed; lifecycle-process is not in the build): the lifecycle of the
 * whole process, o its instance and l its registry, where a() adds an observer.
 */
public final class C_2 implements LifecycleOwner {

    public static final C_2 o = new C_2();

    public final Registry l = new Registry(this);

    @Override
    public Lifecycle getLifecycle() {
        return l.registry;
    }

    /** The process lifecycle's registry. */
    public static final class Registry {
        final LifecycleRegistry registry;

        Registry(LifecycleOwner owner) {
            registry = new LifecycleRegistry(owner);
        }

        public void a(q_2 observer) {
            registry.addObserver(observer);
        }
    }
}
