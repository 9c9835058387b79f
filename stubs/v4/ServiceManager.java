// Stand-in for FirebaseApp (renamed): holds the application context and the components the app looks up.
package v4;

import android.content.Context;

import components.ComponentRegistry;
import reporting.AppConfig;

import java.util.HashMap;

public final class ServiceManager {
    private static ServiceManager instance;

    public final Context context;
    private final HashMap<Class<?>, Object> components = new HashMap<>();

    private ServiceManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        components.put(AppConfig.class, new AppConfig(this));
        components.put(ComponentRegistry.class, new ComponentRegistry());
    }

    public static synchronized ServiceManager initialize(Context context) {
        if (instance == null) {
            instance = new ServiceManager(context);
        }
        return instance;
    }

    public static synchronized ServiceManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException("ServiceManager is not initialized");
        }
        return instance;
    }

    public Object get(Class<?> type) {
        return components.get(type);
    }

    /** Data collection is on; reports only go to memory and the log. */
    public boolean isCollectionEnabled() {
        return true;
    }
}
