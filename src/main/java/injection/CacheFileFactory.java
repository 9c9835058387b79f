/*
 * Builds a new FileStore over the Application fetched from the provider on each call, with a fixed
 * file name picked by kind. Kind 0 uses the eligible-campaigns cache file, kind 1 the impressions
 * store file, and any other kind the rate-limit store file.
 */
package injection;

import android.app.Application;

import factories.Factory;

import messaging.FileStore;

import modules.StorageModule;

import providers.Provider;

public final class CacheFileFactory implements Factory {

    public final StorageModule module;
    public final Provider applicationProvider;
    public final int kind;

    public CacheFileFactory(StorageModule module, Provider applicationProvider, int kind) {
        this.kind = kind;
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public final Object get() {
        // Any kind other than 0 or 1, including a negative one, falls through to the rate-limit
        // file.
        switch (this.kind) {
            case 0: {
                Application application = (Application) this.applicationProvider.get();
                // A null module throws NullPointerException here, before the store is created.
                this.module.getClass();
                return new FileStore(application, "fiam_eligible_campaigns_cache_file");
            }
            case 1: {
                Application application = (Application) this.applicationProvider.get();
                this.module.getClass();
                return new FileStore(application, "fiam_impressions_store_file");
            }
            default: {
                Application application = (Application) this.applicationProvider.get();
                this.module.getClass();
                return new FileStore(application, "rate_limit_store_file");
            }
        }
    }
}
