/*
 * A single class whose role is picked by kind. primary, secondary and flag are read differently in
 * each role, and each method casts them to the types its own role stores. Calling a method from
 * another role therefore fails with ClassCastException. The roles are a request tracker with a
 * paused flag, a receiver registration, a saved-state attacher and restorer, a transport listener
 * that forwards events to the connection's syncContext, a locked listener queue drained by one
 * thread at a time, a future holder, and a lazily started message source.
 */
package app.tasks;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import androidx.lifecycle.J_2;

import channel.CallStatus;
import channel.ChannelLog;
import channel.ConnectionState;
import channel.LogLevel;
import channel.SyncContext;

import collections.IterableMap;
import collections.MapIterator;

import dispatch.ArgsRunnable;

import guards.Guards;

import receivers.ReceiverListener;
import receivers.StateReceiver;

import requests.TrackedRequest;

import saved.SavedStateStore;

import savedstate.AttachObserver;
import savedstate.RecreatorObserver;
import savedstate.StateOwner;
import savedstate.StateProvider;

import stream.MessageBuffer;

import transport.ChannelConnection;
import transport.ChannelHolder;
import transport.EventRunnable;
import transport.ListenerRunnable;
import transport.ManagedTransport;
import transport.MessageSource;
import transport.TransportListener;

import util.Helpers;

import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ScheduledFuture;

/**
 * Multi-purpose holder; {@link #kind} decides which role the two object fields and the flag play.
 */
public class StateHolder implements TransportListener, MessageSource {
    /**
     * toString is the only method here that checks kind. The other methods rely on the caller
     * picking a method that fits the role.
     */
    public final int kind;
    public Object primary;
    public Object secondary;
    public boolean flag;

    /**
     * Kind 6 keeps requests in a set backed by a WeakHashMap, with secondary as the list of
     * requests held back while paused. Every other kind gets a fresh Object, which setFuture,
     * addPending and drainPending use as their monitor.
     */
    public StateHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 6:
                primary = Collections.newSetFromMap(new WeakHashMap<>());
                secondary = new ArrayList<>();
                return;
            default:
                primary = new Object();
                return;
        }
    }

    @Override
    public void transportReady() {
        ChannelConnection connection = (ChannelConnection) secondary;
        connection.logger.log(LogLevel.INFO, "READY");
        connection.syncContext.execute(new ListenerRunnable(this, 0));
    }

    @Override
    public void transportShutdown(CallStatus status) {
        ChannelConnection connection = (ChannelConnection) secondary;
        connection.logger.logArgs(LogLevel.INFO, "{0} SHUTDOWN with {1}",
                ((ManagedTransport) primary).getLogId(), ChannelConnection.describeStatus(status));
        // This is set before the event is queued, because transportTerminated refuses to run
        // unless it is already true.
        flag = true;
        EventRunnable event = new EventRunnable(19, this, status);
        connection.syncContext.execute(event);
    }

    /**
     * Clears every unfinished request and starts it again; while paused the requests are queued instead.
     */
    public void cancelAll() {
        // The loop walks the list from Helpers.snapshot instead of the set itself, while clear and
        // begin run on each request.
        for (TrackedRequest request : (ArrayList<TrackedRequest>) Helpers.snapshot((Set) primary)) {
            if (!request.isComplete() && !request.isCleared()) {
                request.clear();
                if (!flag) {
                    // When not paused the request restarts at once. When paused it is added to the
                    // pending list and also stays in the tracked set.
                    request.begin();
                } else {
                    ((ArrayList) secondary).add(request);
                }
            }
        }
    }

    public void unregister() {
        if (flag) {
            ((Context) primary).unregisterReceiver((StateReceiver) secondary);
            flag = false;
        }
    }

    /** Keeps the future unless the flag is already set. */
    public void setFuture(ScheduledFuture<?> future) {
        // The check and the store share the monitor that guards flag, so once flag is true any
        // later future is dropped.
        synchronized (primary) {
            if (!flag) {
                this.secondary = future;
            }
        }
    }

    public void updateState(ConnectionState newState, ChannelLog message) {
        ChannelHolder clientTransportInfoReference = (ChannelHolder) secondary;
        // checkInContext runs first, so a call from outside the sync context fails before newState
        // is even checked for null.
        clientTransportInfoReference.syncContext.checkInContext();
        Guards.checkNotNull(newState, "newState");
        ArgsRunnable event = new ArgsRunnable(this, message, newState, 13);
        clientTransportInfoReference.syncContext.execute(event);
    }

    /** Queues a listener until {@link #drainPending} runs. */
    public void addPending(StopListener listener) {
        synchronized (primary) {
            // The deque is created on the first add, which is why drainPending treats a null
            // secondary as having nothing queued.
            if (secondary == null) {
                secondary = new ArrayDeque<>();
            }
            ((ArrayDeque) secondary).add(listener);
        }
    }

    /** Hands the task to every queued listener; only one caller drains at a time. */
    public void drainPending(ContinuationTask task) {
        synchronized (primary) {
            // This returns if nothing was ever queued or if another thread is already draining.
            // flag marks that a drain is in progress.
            if (secondary == null || flag) {
                return;
            }
            flag = true;
        }
        StopListener event;
        // Each poll holds the lock but deliver runs outside it, so a listener can call addPending,
        // even from inside deliver, and this same loop picks the entry up. flag is cleared in the
        // same locked block that sees the queue empty. A listener added after that waits for the
        // next drainPending call.
        while (true) {
            synchronized (primary) {
                event = (StopListener) ((ArrayDeque) secondary).poll();
                if (event == null) {
                    flag = false;
                    return;
                }
            }
            event.deliver(task);
        }
    }

    @Override
    public void transportTerminated() {
        // This checks the required order: transportShutdown must already have set flag.
        Guards.checkState("transportShutdown() must be called before transportTerminated().", flag);
        ChannelConnection connection = (ChannelConnection) secondary;
        ChannelLog logger = connection.logger;
        LogLevel level = LogLevel.INFO;
        ManagedTransport clientTransport = (ManagedTransport) primary;
        logger.logArgs(level, "{0} Terminated", clientTransport.getLogId());
        connection.registry.transportsById.remove(Long.valueOf(clientTransport.getLogId().id));
        J_2 inUseUpdate = new J_2(connection, clientTransport, false);
        SyncContext syncContext = connection.syncContext;
        // The not-in-use update is queued on syncContext before the ListenerRunnable with code 1.
        syncContext.execute(inUseUpdate);
        syncContext.execute(new ListenerRunnable(this, 1));
    }

    /**
     * @return true if the request was tracked or is null
     */
    public boolean removeRequest(TrackedRequest request) {
        // A null request counts as removed and is not cleared.
        if (request == null) {
            return true;
        }
        boolean removed = ((Set) primary).remove(request);
        // The list removal is written before the || so it always runs, even when the set removal
        // already succeeded.
        removed = (((ArrayList) secondary).remove(request) || removed);
        if (removed) {
            request.clear();
        }
        return removed;
    }

    public void performAttach() {
        StateOwner owner = (StateOwner) primary;
        androidx.lifecycle.t_2 lifecycle = owner.getLifecycle();
        // This throws unless the owner's lifecycle field c is still INITIALIZED.
        if (lifecycle.c != androidx.lifecycle.m_2.INITIALIZED) {
            throw new IllegalStateException("Restarter must be created only during owner's initialization stage");
        }
        // The recreator observer is added before the attached check, so it is still added when the
        // following line throws.
        lifecycle.a(new RecreatorObserver(owner));
        SavedStateStore store = (SavedStateStore) secondary;
        if (store.attached) {
            throw new IllegalStateException("SavedStateRegistry was already attached.");
        }
        lifecycle.a(new AttachObserver(store));
        store.attached = true;
        // flag mirrors store.attached for this holder and lets performRestore skip a second
        // attach.
        flag = true;
    }

    public void performRestore(Bundle savedStateBundle) {
        // The first restore attaches the store automatically, so callers may skip performAttach.
        if (!flag) {
            performAttach();
        }
        androidx.lifecycle.t_2 lifecycle = ((StateOwner) primary).getLifecycle();
        // Restoring is refused once the owner has reached STARTED or any later state.
        if (lifecycle.c.isAtLeast(androidx.lifecycle.m_2.STARTED)) {
            throw new IllegalStateException("performRestore cannot be called when owner is " + lifecycle.c);
        }
        SavedStateStore store = (SavedStateStore) secondary;
        if (!store.attached) {
            throw new IllegalStateException("You must call performAttach() before calling performRestore(Bundle).");
        }
        if (store.restored) {
            throw new IllegalStateException("SavedStateRegistry was already restored.");
        }
        // A null bundle leaves restoredState null, but the store is still marked restored, so a
        // second call throws.
        store.restoredState = savedStateBundle != null
                ? savedStateBundle.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key")
                : null;
        store.restored = true;
    }

    @Override
    public void transportInUse(boolean inUse) {
        ChannelConnection connection = (ChannelConnection) secondary;
        J_2 inUseUpdate = new J_2(connection, (ManagedTransport) primary, inUse);
        connection.syncContext.execute(inUseUpdate);
    }

    @Override
    public InputStream next() {
        // flag records that the producer has run, so later calls only poll.
        if (!flag) {
            // Runs the producer once, on the first call.
            ((Runnable) primary).run();
            flag = true;
        }
        ArrayDeque source = (ArrayDeque) ((MessageBuffer) ((MessageBuffer) secondary).owner).content;
        // When the deque is empty, ArrayDeque.poll returns null.
        return (InputStream) source.poll();
    }

    public void saveState(Bundle outBundle) {
        SavedStateStore store = (SavedStateStore) secondary;
        Bundle components = new Bundle();
        Bundle restoredState = (Bundle) store.restoredState;
        if (restoredState != null) {
            // Restored entries are copied first. A provider with the same key overwrites its
            // entry, and keys that no provider claims are passed through unchanged.
            components.putAll(restoredState);
        }
        IterableMap providers = (IterableMap) store.providers;
        MapIterator iterator = new MapIterator(providers);
        providers.iterators.put(iterator, Boolean.FALSE);
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            components.putBundle((String) entry.getKey(), ((StateProvider) entry.getValue()).saveState());
        }
        // With no restored state and no providers, outBundle gets no entry under the key.
        if (!components.isEmpty()) {
            outBundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", components);
        }
    }

    @Override
    public String toString() {
        switch (kind) {
            case 6:
                return super.toString() + "{numRequests=" + ((Set) primary).size() + ", isPaused=" + flag + "}";
            default:
                return super.toString();
        }
    }

    /**
     * The arguments are taken in the order second, then first, and flag starts false.
     */
    public StateHolder(int kind, Object second, Object first) {
        this.kind = kind;
        secondary = second;
        flag = false;
        primary = first;
    }

    /**
     * Kind 4 leaves primary null; updateState reads secondary as this ChannelHolder.
     */
    public StateHolder(ChannelHolder holder) {
        kind = 4;
        this.secondary = holder;
    }

    /**
     * Kind 8 starts with an empty provider map; performAttach, performRestore and saveState use
     * this owner and store.
     */
    public StateHolder(StateOwner owner) {
        kind = 8;
        this.primary = owner;
        SavedStateStore store = new SavedStateStore();
        store.providers = new IterableMap();
        secondary = store;
    }

    public StateHolder(Context context, Handler handler, ReceiverListener session) {
        kind = 1;
        // The application context is stored instead of the given one. The receiver is built with
        // this holder, the handler and the session.
        this.primary = context.getApplicationContext();
        this.secondary = new StateReceiver(this, handler, session);
    }

    /**
     * Kind 7 only stores two strings and a flag; no method in this class reads them as strings.
     */
    public StateHolder(String first, String second, boolean flag) {
        kind = 7;
        this.primary = first;
        this.secondary = second;
        this.flag = flag;
    }

    public StateHolder(Object first) {
        kind = 5;
        this.primary = first;
    }
}
