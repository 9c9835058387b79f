/*
 * Builds one of two objects, chosen by kind, from an owner and two providers whose expected types
 * also depend on kind. Kind 0 treats the owner as an AppModule and returns CollectionSettings
 * whose enabled flag copies the app's data-collection default; as a side effect it subscribes a
 * callback on the event bus. Any other kind treats the owner as a LifecycleAdapter and returns a
 * MessagingStub. That stub sits on a channel wrapped by a header interceptor and has blocking call
 * options.
 */
package injection;

import bus.EventBus;

import callbacks.Callback;

import checks.ArgumentChecks;

import core.AppModule;
import core.BaseStub;

import eventing.Subscriber;

import factories.Factory;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.lifecycle.LifecycleAdapter;

import messaging.AppState;
import messaging.CollectionSettings;

import providers.Provider;

import rpc.InterceptingChannel;
import rpc.RpcCallOptions;
import rpc.RpcChannel;
import rpc.RpcMetadata;

import rpcutil.CallType;
import rpcutil.HeaderInterceptor;
import rpcutil.StubCalls;

import stubs.MessagingStub;

import com.google.firebase.FirebaseApp;

public final class ChannelFactory implements Factory {
    public final int kind;
    /**
     * The owner is cast to AppModule or to LifecycleAdapter depending on kind, so a mismatched
     * owner makes get throw ClassCastException.
     */
    public final Object owner;
    public final Provider channelProvider;
    public final Provider inputProvider;

    public ChannelFactory(Object owner, Provider channelProvider, Provider inputProvider, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.channelProvider = channelProvider;
        this.inputProvider = inputProvider;
    }

    @Override
    public final Object get() {
        Object owner = this.owner;
        Provider channelProvider = this.channelProvider;
        Provider inputProvider = this.inputProvider;
        switch (this.kind) {
            case 0:
                AppState appState = (AppState) channelProvider.get();
                Subscriber subscriber = (Subscriber) inputProvider.get();
                AppModule module = (AppModule) owner;
                module.getClass();
                CollectionSettings settings = new CollectionSettings();
                settings.appState = appState;
                // The AtomicBoolean copies the app's default once, at creation.
                settings.enabled = new AtomicBoolean(((FirebaseApp) module.app).isDataCollectionDefaultEnabled());
                Callback callback = new Callback(8);
                EventBus synchronizationManager = (EventBus) subscriber;
                // Each kind-0 call creates a fresh Callback and calls subscribe again on the bus's
                // default executor.
                synchronizationManager.subscribe(synchronizationManager.defaultExecutor, callback);
                return settings;
            default:
                RpcChannel channel = (RpcChannel) channelProvider.get();
                RpcMetadata metadata = (RpcMetadata) inputProvider.get();
                ((LifecycleAdapter) owner).getClass();
                // Each pass of the loop below wraps the previous channel, so the last list entry
                // ends up outermost. With the single interceptor here, the channel is wrapped
                // exactly once.
                List asList = Arrays.asList(new HeaderInterceptor[]{new HeaderInterceptor(metadata)});
                // The raw channel is checked before wrapping, and the wrapped one is checked again
                // before it is stored on the stub.
                ArgumentChecks.checkNotNull(channel, "channel");
                Iterator it = asList.iterator();
                RpcChannel interceptedChannel = channel;
                while (it.hasNext()) {
                    HeaderInterceptor interceptor = (HeaderInterceptor) it.next();
                    interceptedChannel = new InterceptingChannel(interceptedChannel, interceptor);
                }
                // The options start from the shared defaults and add the blocking call type, so
                // this stub's calls are marked blocking.
                RpcCallOptions callOptions = RpcCallOptions.DEFAULTS.withOption(StubCalls.CALL_TYPE_KEY, CallType.BLOCKING);
                BaseStub stub = new MessagingStub();
                ArgumentChecks.checkNotNull(interceptedChannel, "channel");
                stub.channel = interceptedChannel;
                stub.callOptions = callOptions;
                return stub;
        }
    }
}
