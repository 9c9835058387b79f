/*
 * Produces analytics objects from one provider, whose expected type depends on kind. For kind 0
 * the provider yields AnalyticsEvents, and its events stream is returned after a non-null check.
 * For any other kind the provider yields an AnalyticsConnector, which is wrapped in a new
 * AnalyticsEvents.
 */
package injection;

import analytics.AnalyticsModule;

import checks.ToneRegistry;

import factories.Factory;

import com.google.firebase.analytics.connector.AnalyticsConnector;

import messaging.AnalyticsEvents;

import providers.Provider;

import streams.ConnectableStream;

public final class RepositoryFactory implements Factory {

    public final AnalyticsModule component;
    /**
     * The same provider serves both kinds, so it must match the kind this factory was built with.
     */
    public final Provider dependency;
    public final int kind;

    public RepositoryFactory(AnalyticsModule component, Provider dependency, int kind) {
        this.kind = kind;
        this.component = component;
        this.dependency = dependency;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                AnalyticsEvents analyticsEvents = (AnalyticsEvents) this.dependency.get();
                // A null component throws NullPointerException here, before the stream is read.
                this.component.getClass();
                ConnectableStream events = analyticsEvents.events;
                ToneRegistry.checkNotNull(events, "Cannot return null from a non-@Nullable @Provides method");
                return events;
            default:
                AnalyticsConnector connector = (AnalyticsConnector) this.dependency.get();
                this.component.getClass();
                return new AnalyticsEvents(connector);
        }
    }
}
