/*
 * Exposes two fields of the held Continuation by kind. Kind 0 returns its TriggerRegistry and any
 * other kind its Subscriber, each after a non-null check with the same message.
 */
package injection;

import checks.ToneRegistry;

import eventing.Subscriber;

import factories.Factory;

import messaging.TriggerRegistry;

import support.Continuation;

public final class SettingsFactory implements Factory {

    /**
     * Both branches cast fields of this Continuation, so a field of the wrong type makes get throw
     * ClassCastException.
     */
    public final Continuation module;
    public final int kind;

    public SettingsFactory(Continuation continuation, int kind) {
        this.kind = kind;
        this.module = continuation;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                TriggerRegistry triggerRegistry = (TriggerRegistry) this.module.triggerRegistry;
                ToneRegistry.checkNotNull(triggerRegistry, "Cannot return null from a non-@Nullable @Provides method");
                return triggerRegistry;
            default:
                Subscriber subscriber = (Subscriber) this.module.subscriber;
                ToneRegistry.checkNotNull(subscriber, "Cannot return null from a non-@Nullable @Provides method");
                return subscriber;
        }
    }
}
