/*
 * Supplies one of two objects chosen by the kind given at construction. Kind 0 builds a new
 * DefaultConfig, and any other kind returns the module's Application after a non-null check.
 */
package injection;

import android.app.Application;

import appmodule.ApplicationModule;

import checks.ToneRegistry;

import factories.Factory;

import messaging.DefaultConfig;

public final class ApplicationFactory implements Factory {

    public final ApplicationModule module;
    public final int kind;

    public ApplicationFactory(ApplicationModule module, int kind) {
        this.kind = kind;
        this.module = module;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                // A null module throws NullPointerException here, even though DefaultConfig does
                // not use the module.
                this.module.getClass();
                return new DefaultConfig();
            default:
                Application application = this.module.application;
                ToneRegistry.checkNotNull(application, "Cannot return null from a non-@Nullable @Provides method");
                return application;
        }
    }
}
