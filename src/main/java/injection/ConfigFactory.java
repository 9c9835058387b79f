/*
 * Exposes values from an AppModule by kind. Kind 0 returns its FirebaseApp and kind 1 its
 * IdSource, each after a non-null check; any other kind builds a new AppState around the app.
 */
package injection;

import checks.ToneRegistry;

import core.AppModule;

import factories.Factory;

import ids.IdSource;

import messaging.AppState;

import com.google.firebase.FirebaseApp;

public final class ConfigFactory implements Factory {

    public final AppModule module;
    public final int kind;

    public ConfigFactory(AppModule module, int kind) {
        this.kind = kind;
        this.module = module;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                FirebaseApp app = (FirebaseApp) this.module.app;
                ToneRegistry.checkNotNull(app, "Cannot return null from a non-@Nullable @Provides method");
                return app;
            case 1:
                IdSource idSource = (IdSource) this.module.idSource;
                ToneRegistry.checkNotNull(idSource, "Cannot return null from a non-@Nullable @Provides method");
                return idSource;
            default:
                // Unlike the other branches, the app is not null-checked here, and each call makes
                // a new AppState.
                return new AppState((FirebaseApp) this.module.app);
        }
    }
}
