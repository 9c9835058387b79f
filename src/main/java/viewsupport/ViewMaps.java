package viewsupport;

import java.util.WeakHashMap;

/** Views kept by weak reference (ViewCompat's view map under its renamed name). */
public final class ViewMaps {
    /**
     * Entries vanish once a view is otherwise unreachable; the values are held strongly.
     */
    public static WeakHashMap weakViews = new WeakHashMap();
}
