/*
 * Runs one of several unrelated background jobs, picked by the integer task id, on two untyped
 * objects supplied at construction. Each id fixes the types that call() casts the primary and
 * secondary objects to. Passing mismatched objects therefore fails with a ClassCastException only
 * when call() runs, not when the object is built. Case 0 also hands this same instance into a
 * ChainedCallback, so it takes part in a continuation chain as well as running as a job.
 */
package crashreport.internal;

import common.AppSettings;
import common.TaskHelper;

import ads.AdFlags;
import ads.AdLogger;
import ads.FlagKey;

import adsconfig.AdRuntime;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebSettings;

import com.google.android.gms.internal.ads.zzbcu;
import com.google.android.gms.internal.ads.zzbdc;
import com.google.android.gms.internal.ads.zzcai;

import app.tasks.ContinuationTask;
import app.tasks.PendingTask;
import app.tasks.TaskSource;

import callbacks.ChainedCallback;
import callbacks.TaskPair;

import persistence.FileCleaner;
import persistence.FileUtils;

import signals.SignalCollector;
import signals.SignalProvider;

import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import measurement.AnalyticsContext;
import measurement.AnalyticsService;
import measurement.AppInfo;
import measurement.ConsentSettings;
import measurement.ConsentType;
import measurement.InstanceIdFetcher;

/**
 * Implements the raw Callable, so each branch returns an Object whose real type depends on taskId:
 * a task, a string, a Boolean, collected signals or null.
 */
public final class DispatchCallable implements Callable {
    public final int taskId;
    /**
     * Holds the first constructor argument in the three-argument form; call() reads it as the
     * branch's receiver (handler, context, service or request).
     */
    public final Object primary;
    /**
     * Holds the data the branch works on: a flag, session id, settings, context, WebSettings,
     * provider or app info.
     */
    public final Object secondary;

    // Same as the three-argument form, but with the two objects stored the other way round.
    public DispatchCallable(int id, Object second, Object first, boolean swapped){
        this.taskId = id;
        this.secondary = second;
        this.primary = first;
    }

    public DispatchCallable(int id, Object first, Object second) {
        this.taskId = id;
        this.primary = first;
        this.secondary = second;
    }

    @Override
    public final Object call() {
        // Becomes 1 only when the user agent is read from the local cache, which allows the
        // fallback value to be written back.
        int usePreferences = 0;
        String appInstanceId = null;
        // Never changed, so case 4 turns the WebSettings features on and returns Boolean.TRUE.
        boolean enabled = true;
        Object callable = this.primary;
        Object argument = this.secondary;
        int id = taskId;
        switch(id){
            case 0: {
                Boolean send = (Boolean) argument;
                boolean sendReports = send;
                TaskPair pair = (TaskPair) callable;
                PendingTask result;
                // With reports disabled, all cached and stored report files are removed, and the
                // handled signal is completed so that anything waiting on it can go on.
                if(!sendReports){
                    Log.isLoggable("FirebaseCrashlytics", 2);
                    // Drop the cached crash files and every stored report.
                    CrashHandler handler = (CrashHandler) pair.owner;
                    CrashFileFilter filter = CrashHandler.crashFileFilter;
                    for(File file : (List<File>) FileUtils.safeList(((File) handler.fileStore.directory).listFiles(filter))){
                        file.delete();
                    }

                    CrashHandler owner = (CrashHandler) pair.owner;
                    FileUtils fileUtils = ((FileCleaner) owner.errorReporter.store).fileUtils;
                    FileCleaner.deleteAll(FileUtils.safeList(((File) fileUtils.openSessionsDirectory).listFiles()));
                    FileCleaner.deleteAll(FileUtils.safeList(((File) fileUtils.nonFatalReportsDirectory).listFiles()));
                    FileCleaner.deleteAll(FileUtils.safeList(((File) fileUtils.nativeReportsDirectory).listFiles()));
                    // This completes with null, just as the permission source does in the other
                    // branch.
                    owner.reportsHandled.complete(null);
                    result = TaskHelper.completedTask(null);
                } else {
                    Log.isLoggable("FirebaseCrashlytics", 3);
                    boolean token = send;
                    DataCollectionHelper helper = ((CrashHandler) pair.owner).dataCollectionHelper;
                    if(!token){
                        helper.getClass();
                        throw new IllegalStateException("An invalid data collection token was used.");
                    }
                    ((TaskSource) helper.permissionSource).complete(null);
                    Executor executor = (Executor) ((CrashHandler) pair.owner).executorHolder.executor;
                    ChainedCallback callback = new ChainedCallback(7, this, executor);
                    result = ((ContinuationTask) pair.continuationTask).continueWithTask(executor, callback);
                }
                return result;
            }
            case 1:
                CrashHandler.processSession((CrashHandler) callable, (String) argument);
                return null;
            case 2:
                return SettingsFetcher.storeSettings((SettingsFetcher) callable, (AppSettings) argument);
            case 3: {
                Context playServicesContext = (Context) argument;
                Context context = (Context) callable;
                SharedPreferences preferences;
                // When a Play Services context is given, its preferences are read but never
                // written. A value found through WebSettings there is returned without being
                // cached.
                if(playServicesContext != null){
                    AdLogger.log("Attempting to read user agent from Google Play Services.");
                    preferences = playServicesContext.getSharedPreferences("admob_user_agent", 0);
                } else {
                    AdLogger.log("Attempting to read user agent from local cache.");
                    preferences = context.getSharedPreferences("admob_user_agent", 0);
                    usePreferences = 1;
                }

                String userAgent = preferences.getString("user_agent", "");
                // For example, if the local cache is empty, the default WebView user agent is
                // fetched and stored. The next call with a null Play Services context then returns
                // it straight from preferences.
                if(TextUtils.isEmpty(userAgent)){
                    AdLogger.log("Reading user agent from WebSettings");
                    userAgent = WebSettings.getDefaultUserAgent(context);
                    if(usePreferences != 0){
                        preferences.edit().putString("user_agent", userAgent).apply();
                        AdLogger.log("Persisting user agent.");
                    }
                }

                return userAgent;
            }
            case 4: {
                FlagKey defaultKey = AdFlags.defaultKey;
                Context config = (Context) callable;
                // WebView databases are pointed at a file inside the app's own database directory.
                String mWebDatabase = config.getDatabasePath("com.google.android.gms.ads.db").getAbsolutePath();
                WebSettings mZoom = (WebSettings) argument;
                WebSettings mZoomControls = mZoom;
                mZoomControls.setDatabasePath(mWebDatabase);
                mZoomControls.setDatabaseEnabled(enabled);
                mZoomControls.setDomStorageEnabled(enabled);
                mZoomControls.setDisplayZoomControls(false);
                mZoomControls.setBuiltInZoomControls(enabled);
                mZoomControls.setSupportZoom(enabled);
                zzbcu zoomFlag = zzbdc.zzaJ;
                // Text zoom is pinned at 100 percent only when this runtime flag reads true.
                // Otherwise the WebView's current text zoom is kept.
                if(((Boolean) AdRuntime.instance.flagReader.zza(zoomFlag)).booleanValue()){
                    mZoomControls.setTextZoom(100);
                }

                mZoomControls.setAllowContentAccess(false);
                return Boolean.valueOf(enabled);
            }
            case 5:
                return ((SignalProvider) argument).getClickSignals((String) callable);
            case 6: {
                SignalCollector collector = (SignalCollector) argument;
                Context collectorContext = collector.context;
                zzcai request = (zzcai) callable;
                return collector.collect(collectorContext, request.zza, request.zzb, request.zzc, request.zzd);
            }
            case 7: {
                AnalyticsContext service = (AnalyticsContext) callable;
                AnalyticsService analyticsService = service.analyticsService;
                // Initialization has to finish before the fetcher field is read, or it may not be
                // set yet.
                analyticsService.ensureInitialized();
                InstanceIdFetcher fetcher = analyticsService.instanceIdFetcher;
                AnalyticsService.requireNonNull(fetcher);
                return fetcher.getAppInstanceId((String) argument);
            }
            // Any id outside 0 to 7 lands here and returns an instance id only when both the
            // stored consent settings and the AppInfo's own consent string grant analytics
            // storage. If either denies it, a warning is logged and null is returned.
            default: {
                AppInfo appInfo = (AppInfo) argument;
                String appId = appInfo.appId;
                com.google.android.gms.common.internal.Preconditions.checkNotNull(appId);
                AnalyticsService analyticsService = (AnalyticsService) callable;
                ConsentSettings consent = analyticsService.getConsentSettings(appId);
                ConsentType storage = ConsentType.ANALYTICS_STORAGE;
                if(consent.isGranted(storage) && ConsentSettings.parse(appInfo.consentString).isGranted(storage)){
                    appInstanceId = analyticsService.getAnalyticsInstance(appInfo).getAppInstanceId();
                } else {
                    analyticsService.getLogger().warning.log("Analytics storage consent denied. Returning null app instance id");
                }
                return appInstanceId;
            }
        }
    }

}
