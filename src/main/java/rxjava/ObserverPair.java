package rxjava;

/**
 * An RxJava observer pair, whose fields the real class keeps private: downstream the observer that
 * gets the events, parent the AtomicReference that holds the upstream Disposable.
 */
public class ObserverPair {
    public Object downstream;
    public Object parent;
}
