// Stand-in for FirebaseApp: holds the application context and the components the app looks up.
package com.google.firebase;

import android.content.Context;

import components.ComponentRegistry;
import reporting.AppConfig;

import java.util.HashMap;

public final class FirebaseApp {
    private static FirebaseApp instance;

    public final Context applicationContext;
    private final HashMap<Class<?>, Object> components = new HashMap<>();

    private FirebaseApp(Context context) {
        this.applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        components.put(AppConfig.class, new AppConfig(this));
        components.put(ComponentRegistry.class, new ComponentRegistry());
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        if (instance == null) {
            instance = new FirebaseApp(context);
        }
        return instance;
    }

    public static synchronized FirebaseApp getInstance() {
        if (instance == null) {
            throw new IllegalStateException("FirebaseApp is not initialized");
        }
        return instance;
    }

    /** Never deleted here. */
    public void checkNotDeleted() {
    }

    public Object get(Class<?> type) {
        return components.get(type);
    }

    /** Data collection is on; reports only go to memory and the log. */
    public boolean isDataCollectionDefaultEnabled() {
        return true;
    }
}
