/*
 * Assembles a new MessagingApiClient on each call. It fetches the Application and ProviderSetup
 * from their providers and reads the FirebaseApp and TimeSource from the module. The clock
 * provider is passed through as a provider rather than as a value taken from it.
 */
package injection;

import android.app.Application;

import core.AppModule;

import factories.Factory;

import instances.InstanceProvider;

import messaging.MessagingApiClient;
import messaging.ProviderSetup;

import providers.Provider;

import time.TimeSource;

import com.google.firebase.FirebaseApp;

public final class ImpressionManagerFactory implements Factory {

    public final AppModule module;
    public final Provider applicationProvider;
    /**
     * This provider must yield a ProviderSetup, or the cast in get throws ClassCastException.
     */
    public final Provider settingsProvider;
    public final Provider clockProvider;

    public ImpressionManagerFactory(AppModule module, Provider clockProvider, InstanceProvider applicationProvider, InstanceProvider settingsProvider) {
        this.module = module;
        this.clockProvider = clockProvider;
        this.applicationProvider = applicationProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public final Object get() {
        Application application = (Application) this.applicationProvider.get();
        ProviderSetup providerSetup = (ProviderSetup) this.settingsProvider.get();
        AppModule module = this.module;
        // The app and time source are read from the module on every call and are not null-checked
        // here.
        FirebaseApp app = (FirebaseApp) module.app;
        TimeSource timeSource = (TimeSource) module.timeSource;
        return new MessagingApiClient(this.clockProvider, app, application, timeSource, providerSetup);
    }
}
