// Stand-in for the Firebase In-App Messaging listener registry (renamed component): a plain map of entries.
package components;

import java.util.HashMap;

public final class ComponentRegistry {
    public final Store store = new Store();

    public static final class Store {
        public final HashMap entries = new HashMap();
    }
}
