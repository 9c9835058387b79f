// Stand-in for FirebaseApp (renamed, second name): a view on v4.ServiceManager.
package appcore;

import android.content.Context;

import v4.ServiceManager;

public final class AppInstance {
    private static AppInstance instance;

    public final Context applicationContext;
    private final ServiceManager app;

    private AppInstance(ServiceManager app) {
        this.app = app;
        this.applicationContext = app.context;
    }

    public static synchronized AppInstance getInstance() {
        if (instance == null) {
            instance = new AppInstance(ServiceManager.getInstance());
        }
        return instance;
    }

    public void ensureActive() {
    }

    public Object get(Class<?> type) {
        return app.get(type);
    }
}
