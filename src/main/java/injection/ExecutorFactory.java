/*
 * Provides trigger values from a TriggerModule. Kind 0 wraps a new TriggerSource in a CreateStream
 * with buffering backpressure, publishes it and connects it before returning. Any other kind
 * returns the module's Triggers after a non-null check.
 */
package injection;

import checks.ToneRegistry;

import factories.Factory;

import messaging.TriggerModule;
import messaging.TriggerSource;
import messaging.Triggers;

import reactive.Backpressure;
import reactive.StreamConfig;

import streams.ConnectableStream;
import streams.CreateStream;

import validation.NullGuard;

public final class ExecutorFactory implements Factory {

    public final TriggerModule module;
    public final int kind;

    public ExecutorFactory(TriggerModule module, int kind) {
        this.kind = kind;
        this.module = module;
    }

    @Override
    public final Object get() {
        TriggerModule module = this.module;
        switch (this.kind) {
            case 0:
                module.getClass();
                // The source is built from the module itself, so each kind-0 call makes a new
                // source and a new stream.
                TriggerSource source = new TriggerSource(module);
                Backpressure mode = Backpressure.BUFFER;
                int bufferSize = StreamConfig.bufferSize;
                NullGuard.requireNonNull(mode, "mode is null");
                ConnectableStream stream = new CreateStream(0, source, mode).publish();
                // The stream is connected before it is returned, so callers receive an
                // already-connected stream.
                stream.connect();
                return stream;
            default:
                Triggers triggers = (Triggers) module.triggers;
                ToneRegistry.checkNotNull(triggers, "Cannot return null from a non-@Nullable @Provides method");
                return triggers;
        }
    }
}
