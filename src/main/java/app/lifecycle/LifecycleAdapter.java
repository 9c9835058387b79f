/*
 * Routes many unrelated callback interfaces to one stored target object. Each method casts that
 * target to the type it needs, so an instance only works for the callbacks that match the object
 * it was built with. RxJava completable events go to an ObserverPair's downstream observer and
 * parent reference. RecyclerView bound queries read a LayoutManager, and migrations gather in a
 * LinkedHashMap keyed by start version. The analytics session methods update the persisted state
 * of a SessionTracker's owning AnalyticsContext and share the sessionPending flag, which one
 * method sets and startSession clears.
 */
package app.lifecycle;

import com.google.android.gms.ads.OnUserEarnedRewardListener;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.profileinstaller.ProfileInstaller;
import androidx.recyclerview.widget.RecyclerView;

import analytics.AnalyticsContext;
import analytics.EventLogger;
import analytics.Flags;
import analytics.Logger;
import analytics.MeasurementService;
import analytics.PersistedState;
import analytics.SessionTracker;

import com.lanranor.ringo.ringtones.activity.CategoryActivity;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zznw;
import com.google.android.gms.internal.measurement.zzpd;
import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.inappmessaging.internal.AnalyticsEventsManager;
import com.google.firebase.inappmessaging.internal.FiamAnalyticsConnectorListener;
import com.google.firebase.inappmessaging.internal.InstallationIdResult;
import com.google.firebase.inappmessaging.internal.Logging;
import com.google.firebase.installations.InstallationTokenResult;

import io.reactivex.CompletableObserver;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.functions.ObjectHelper;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicReference;

import database.Migration;

import kotlin.jvm.internal.Intrinsics;

import recycler.DecoratedLayoutParams;
import recycler.ViewBoundsCallback;

import rxjava.ObserverPair;
import rxjava.ZipOperator;

import analytics.ErrorEventLogger;
import analytics.UploadCallback;
import analytics.Uploader;

public final class LifecycleAdapter implements FragmentNode, FlowableOnSubscribe, ProfileInstaller.DiagnosticsCallback, Function, ViewBoundsCallback, ErrorEventLogger, UploadCallback, CompletableObserver, OnUserEarnedRewardListener {
    // Selects the behaviour of apply() and toString().
    public final int kind;
    /**
     * The object each method casts and delegates to; a call whose cast does not match its runtime
     * type throws ClassCastException.
     */
    public final Object target;

    /**
     * Nothing checks that kind and target agree; the caller must pair them.
     */
    public LifecycleAdapter(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Completion is passed straight to the downstream observer held by the ObserverPair target.
     */
    @Override
    public final void onComplete() {
        ((CompletableObserver) ((ObserverPair) this.target).downstream).onComplete();
    }

    @Override
    public Object apply(Object obj) throws Exception {
        // Kind 5 turns a two-element array into an InstallationIdResult, kind 6 sorts a list with
        // the target Comparator, and any other kind calls a ZipOperator's zipper.
        int i = this.kind;
        Object target = this.target;
        switch (i) {
            case 5:
                Object[] pair = (Object[]) obj;
                // An array of length 3, for example, fails with "Array of size 2 expected but got
                // 3".
                if (pair.length == 2) {
                    Object first = pair[0];
                    Object second = pair[1];
                    ((BiFunction) target).getClass();
                    String name = (String) first;
                    InstallationTokenResult value = (InstallationTokenResult) second;
                    return new InstallationIdResult(name, value);
                }
                throw new IllegalArgumentException("Array of size 2 expected but got " + pair.length);
            case 6:
                List list = (List) obj;
                // The list is sorted in place, so the caller gets back the same instance it passed
                // in, now reordered.
                Collections.sort(list, (Comparator) target);
                return list;
            default:
                // The single value is wrapped in a one-element array because the zipper takes an
                // Object[] argument.
                Object result = ((Function) ((ZipOperator) target).zipper).apply(new Object[]{obj});
                // A null result from the zipper throws NullPointerException with this message
                // instead of being passed downstream.
                ObjectHelper.requireNonNull(result, "The zipper returned a null value");
                return result;
        }
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        AtomicReference<Disposable> observer = (AtomicReference<Disposable>) ((ObserverPair) this.target).parent;
        observer.getClass();
        // DisposableHelper.set stores the new Disposable in the parent's reference and disposes
        // any one it replaces; if the reference is already disposed, the new one is disposed at
        // once.
        DisposableHelper.set(observer, disposable);
    }

    /**
     * All five arguments go unchanged to the Uploader target.
     */
    @Override
    public final void onUploadResponse(String name, int status, Throwable error, byte[] data, Map headers) {
        ((Uploader) this.target).handleUploadResponse(name, status, error, data, headers);
    }

    @Override
    public final int getParentEnd() {
        RecyclerView.LayoutManager parent = (RecyclerView.LayoutManager) this.target;
        // Parent width minus its right padding; for example width 1080 and padding 40 gives 1040.
        return parent.getWidth() - parent.getPaddingRight();
    }

    /**
     * Left edge of the child's outer bounds. For example, left 100, decoration inset 8 and left
     * margin 12 give 80.
     */
    @Override
    public final int getChildStart(View view) {
        DecoratedLayoutParams layoutParams = (DecoratedLayoutParams) view.getLayoutParams();
        ((RecyclerView.LayoutManager) this.target).getClass();
        // Both reads of getLayoutParams() return the same params object, so the inset and the
        // margin come from one DecoratedLayoutParams.
        return view.getLeft() - ((DecoratedLayoutParams) view.getLayoutParams()).decorInsets.left - layoutParams.leftMargin;
    }

    @Override
    public final View getChildAt(int i) {
        return ((RecyclerView.LayoutManager) this.target).getChildAt(i);
    }

    /**
     * Pairs with getParentEnd(): the usable horizontal range runs from the left padding to the
     * width minus the right padding.
     */
    @Override
    public final int getParentStart() {
        return ((RecyclerView.LayoutManager) this.target).getPaddingLeft();
    }

    /**
     * For example, right 500, decoration inset 8 and right margin 12 give 520.
     */
    @Override
    public final int getChildEnd(View view) {
        DecoratedLayoutParams layoutParams = (DecoratedLayoutParams) view.getLayoutParams();
        ((RecyclerView.LayoutManager) this.target).getClass();
        // Mirror of getChildStart(): right edge plus the right inset and right margin.
        return view.getRight() + ((DecoratedLayoutParams) view.getLayoutParams()).decorInsets.right + layoutParams.rightMargin;
    }

    /**
     * Each subscription makes a new listener that holds this emitter, so connector events reach
     * the Flowable. The returned registration handle overwrites any earlier handle on the owner.
     */
    @Override
    public final void subscribe(FlowableEmitter emitter) {
        Logging.logSubscribing();
        AnalyticsEventsManager owner = (AnalyticsEventsManager) this.target;
        AnalyticsConnector connector = owner.analyticsConnector;
        FiamAnalyticsConnectorListener listener = new FiamAnalyticsConnectorListener();
        listener.emitter = emitter;
        owner.handle = connector.registerAnalyticsConnectorListener("fiam", listener);
    }

    /**
     * Builds a two-level map: start version to a TreeMap of end version to migration. For example,
     * 1→2 and 1→3 give {1: {2: m12, 3: m13}}, with end versions kept in ascending order. The
     * target must be the LinkedHashMap from the no-argument constructor.
     */
    public final void addMigrations(Migration... migrations) {
        Intrinsics.checkNotNullParameter(migrations, "migrations");
        for (Migration migration : migrations) {
            int start = migration.startVersion;
            LinkedHashMap linkedHashMap = (LinkedHashMap) this.target;
            Object obj = linkedHashMap.get(Integer.valueOf(start));
            if (obj == null) {
                obj = new TreeMap();
                linkedHashMap.put(Integer.valueOf(start), obj);
            }
            TreeMap treeMap = (TreeMap) obj;
            int end = migration.endVersion;
            if (treeMap.containsKey(Integer.valueOf(end))) {
                Objects.toString(treeMap.get(Integer.valueOf(end)));
                migration.toString();
            }
            // A second migration with the same start and end replaces the first.
            treeMap.put(Integer.valueOf(end), migration);
        }
    }

    /**
     * When the stored session has timed out, this marks a session as pending and starts one at
     * once only if the process is in the foreground. Otherwise the pending flag stays set for a
     * later onSessionTick to act on.
     */
    public final void checkAppForeground() {
        SessionTracker tracker = (SessionTracker) this.target;
        tracker.checkOnWorker();
        AnalyticsContext host = (AnalyticsContext) tracker.owner;
        PersistedState prefs = host.state;
        AnalyticsContext.requireState(prefs);
        host.clock.getClass();
        // Only acts when the stored time has expired for the current wall clock.
        if (prefs.isSessionTimedOut(System.currentTimeMillis())) {
            PersistedState prefs1 = host.state;
            AnalyticsContext.requireState(prefs1);
            prefs1.sessionPending.set(true);
            ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
            // Fills the info object with the memory state and importance of the calling process.
            ActivityManager.getMyMemoryState(runningAppProcessInfo);
            if (runningAppProcessInfo.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return;
            }
            Logger log = host.logger;
            AnalyticsContext.requireLogger(log);
            log.verbose.log("Detected application was in foreground");
            host.clock.getClass();
            // false marks the session as started in the foreground, so startSession adds no "_aib"
            // parameter.
            startSession(System.currentTimeMillis(), false);
        }
    }

    /**
     * The timeout is tested against the incoming timestamp before lastActivityTime is overwritten
     * with it.
     */
    public final void onSessionTick(long timestamp, boolean inBackground) {
        SessionTracker tracker = (SessionTracker) this.target;
        tracker.checkOnWorker();
        tracker.checkInitialized();
        AnalyticsContext host = (AnalyticsContext) tracker.owner;
        PersistedState prefs = host.state;
        AnalyticsContext.requireState(prefs);
        // When the session timed out, the pending flag is set so the check further down starts a new
        // session.
        if (prefs.isSessionTimedOut(timestamp)) {
            PersistedState prefs1 = host.state;
            AnalyticsContext.requireState(prefs1);
            prefs1.sessionPending.set(true);
            zzpd.zzc();
            // The session's timeout hook runs only when the SESSION_TIMEOUT_CALL flag is on; the
            // pending flag is set either way.
            if (host.config.isFlagEnabled(null, Flags.SESSION_TIMEOUT_CALL)) {
                host.session().onSessionTimeout();
            }
        }
        PersistedState prefs2 = host.state;
        AnalyticsContext.requireState(prefs2);
        // The last activity time is updated on every tick, whether or not a session starts.
        prefs2.lastActivityTime.set(timestamp);
        PersistedState prefs3 = host.state;
        AnalyticsContext.requireState(prefs3);
        if (prefs3.sessionPending.get()) {
            startSession(timestamp, inBackground);
        }
    }

    @Override
    public final void onResultReceived(int i, Object obj) {
        // Every code is passed to setResultCode. For codes 6, 7 and 8 the payload is cast to
        // Throwable first, which throws ClassCastException if it is something else.
        if (i != 6 && i != 7 && i != 8) {
            ((ProfileInstallReceiver) this.target).setResultCode(i);
            return;
        }
        Throwable error = (Throwable) obj;
        ((ProfileInstallReceiver) this.target).setResultCode(i);
    }

    // Diagnostics are not passed on; only results set the result code.
    @Override
    public final void onDiagnosticReceived(int code, Object data) {
    }

    /**
     * Writes a new session to persisted state and logs it. The id is the timestamp in whole
     * seconds; for example, 5,000,250 ms gives 5,000.
     */
    public final void startSession(long timestamp, boolean inBackground) {
        SessionTracker tracker = (SessionTracker) this.target;
        tracker.checkOnWorker();
        AnalyticsContext host = (AnalyticsContext) tracker.owner;
        // Nothing is recorded unless host.isEnabled() is true.
        if (!host.isEnabled()) {
            return;
        }
        PersistedState prefs = host.state;
        AnalyticsContext.requireState(prefs);
        prefs.lastActivityTime.set(timestamp);
        host.clock.getClass();
        // This elapsed-realtime value only feeds the verbose log line; all stored values use the
        // timestamp argument.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        Logger log = host.logger;
        AnalyticsContext.requireLogger(log);
        log.verbose.log(Long.valueOf(elapsedRealtime), "Session started, time");
        long sessionId = timestamp / 1000;
        EventLogger events = host.eventLogger;
        AnalyticsContext.requireComponent(events);
        events.setUserProperty(timestamp, Long.valueOf(sessionId), "auto", "_sid");
        PersistedState prefs1 = host.state;
        AnalyticsContext.requireState(prefs1);
        prefs1.sessionId.set(sessionId);
        PersistedState prefs2 = host.state;
        AnalyticsContext.requireState(prefs2);
        // Clearing the flag stops onSessionTick from starting another session until a new timeout
        // sets it again.
        prefs2.sessionPending.set(false);
        Bundle bundle = new Bundle();
        bundle.putLong("_sid", sessionId);
        // "_aib" is added only when the flag is on and the caller reported a background start.
        if (host.config.isFlagEnabled(null, Flags.BACKGROUND_SESSION_MARKER) && inBackground) {
            bundle.putLong("_aib", 1L);
        }
        EventLogger events1 = host.eventLogger;
        AnalyticsContext.requireComponent(events1);
        events1.logEvent("auto", "_s", bundle, timestamp);
        zznw.zzc();
        if (host.config.isFlagEnabled(null, Flags.SESSION_START_REPORT)) {
            PersistedState prefs3 = host.state;
            AnalyticsContext.requireState(prefs3);
            String ffr = prefs3.ffr.get();
            // TextUtils.isEmpty treats null as empty, so a missing stored value also skips the
            // "_ssr" event.
            if (TextUtils.isEmpty(ffr)) {
                return;
            }
            Bundle bundle2 = new Bundle();
            bundle2.putString("_ffr", ffr);
            EventLogger events2 = host.eventLogger;
            AnalyticsContext.requireComponent(events2);
            events2.logEvent("auto", "_ssr", bundle2, timestamp);
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 0:
                // Only kind 0 adds the target, shown as the fragment, to the default text.
                return super.toString() + "{fragment=" + ((HostFragment) this.target) + "}";
            default:
                return super.toString();
        }
    }

    @Override
    public final void onUserEarnedReward(RewardItem reward) {
        CategoryActivity categoryActivity = (CategoryActivity) this.target;
        categoryActivity.contentUnlocked = true;
        categoryActivity.loadingView.setVisibility(View.GONE);
        // Recording the current wall-clock time here is asynchronous, because apply() writes to
        // disk in the background.
        SharedPreferences.Editor edit = categoryActivity.getSharedPreferences("ringoPrefs", Context.MODE_PRIVATE).edit();
        edit.putLong("LAST_DISPLAYED_ADS", System.currentTimeMillis());
        edit.apply();
        // The storage permission request only runs if the reward arrived while categoryId was
        // -5.
        if (categoryActivity.categoryId == -5) {
            categoryActivity.requestStoragePermission();
        }
    }

    @Override
    public final void onError(Throwable error) {
        ((CompletableObserver) ((ObserverPair) this.target).downstream).onError(error);
    }

    @Override
    public final void logErrorEvent(String str, Bundle bundle) {
        // Only a null or empty name is accepted; any other name throws IllegalStateException
        // before anything is logged.
        boolean isEmpty = TextUtils.isEmpty(str);
        Object obj = this.target;
        if (!isEmpty) {
            ((EventLogger) obj).getClass();
            throw new IllegalStateException("Unexpected call on client side");
        }
        ((AnalyticsContext) ((EventLogger) obj).owner).clock.getClass();
        ((EventLogger) obj).logEvent("auto", "_err", bundle, true, true, System.currentTimeMillis());
    }

    /**
     * A null service is rejected by checkNotNull before it is stored.
     */
    public LifecycleAdapter(MeasurementService service) {
        this.kind = 9;
        Preconditions.checkNotNull(service);
        this.target = service;
    }

    /**
     * Kind 8 owns a new, empty LinkedHashMap that addMigrations fills.
     */
    public LifecycleAdapter() {
        this.kind = 8;
        this.target = new LinkedHashMap();
    }
}
