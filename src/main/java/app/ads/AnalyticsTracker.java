/*
 * Lazily created singleton that initializes the Mobile Ads SDK, keeps one interstitial loaded and
 * requests native ads, reading the native frequency and a banner switch from Firebase Remote
 * Config. RingtoneAssignActivity.instance must be set before getInstance, since initialization and
 * every load use it as context. Loaded interstitials arrive through InterstitialLoadCallback,
 * scheduleInterstitial shows them through AdLoadTask after a delay, and AdCallback clears the slot
 * on show and reloads it on dismissal.
 */
package app.ads;

import adclient.LoaderService;
import adclient.RequestBuilder;
import adclient.RequestParams;
import adclient.RequestParcels;

import android.os.Handler;
import android.os.RemoteException;

import admob.NativeLoader;
import admob.NativeLoaderBuilder;
import admob.RequestSpec;
import callbacks.ListenerDispatcher;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import interstitial.Interstitial;
import request.RequestOptions;
import app.ringtone3.RingtoneAssignActivity;
import com.lanranor.ringo.ringtones.R;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.ads.zzbfw;
import com.google.android.gms.internal.ads.zzbte;
import com.google.android.gms.internal.ads.zzcbn;

import java.util.ArrayList;

public final class AnalyticsTracker {
    public boolean bannerActive;
    public static AnalyticsTracker instance;
    public Interstitial interstitial;

    public ArrayList nativeAds;
    /**
     * A value of 0 turns native ad loading off in loadNativeAds.
     */
    public long frequency;

    public static AnalyticsTracker getInstance() {
        if (instance == null) {
            final AnalyticsTracker manager = new AnalyticsTracker();
            manager.frequency = 0L;
            MobileAds.initialize(RingtoneAssignActivity.instance);
            // Runs before frequency and nativeAds are set, which is fine because loadInterstitial
            // reads neither.
            manager.loadInterstitial();
            manager.frequency = FirebaseRemoteConfig.getInstance().getLong("native_advanced_ad_frequency_2");
            manager.bannerActive = FirebaseRemoteConfig.getInstance().getBoolean("banner_ad_active");
            manager.nativeAds = new ArrayList();
            instance = manager;
        }
        return instance;
    }

    public final void loadNativeAds() {
        // Skips when the list holds more than 30 ads: 31 returns at once while 30 still loads. It
        // also skips before getInstance has created the list, or when frequency is 0.
        if (nativeAds == null || nativeAds.size() > 30 || frequency == 0L) {
            return;
        }
        NativeLoaderBuilder adLoader = new NativeLoaderBuilder(
                RingtoneAssignActivity.instance,
                "YOUR_NATIVE_AD_UNIT_ID"
        );
        LoaderService service = adLoader.service;
        ListenerDispatcher listener = new ListenerDispatcher(this, 6);
        // Each remote step logs a RemoteException and continues, so a failed listener or options
        // call still lets the load request go out.
        try {
            service.zzk(new zzbte(listener));
        } catch (RemoteException e) {
            zzcbn.zzk("Failed to add google native ad listener", e);
        }
        try {
            service.zzo(new zzbfw(4, false, -1, false, 1, null, false, 0, 0, false, 0));
        } catch (RemoteException e) {
            zzcbn.zzk("Failed to specify native ad options", e);
        }
        NativeLoader adRequest = adLoader.build();
        RequestBuilder builder = new RequestBuilder();
        builder.testDevices.add("YOUR_TEST_DEVICE_ID");
        RequestParams build = new RequestParams(builder);
        try {
            adRequest.service.zzh(RequestParcels.toParcel(adRequest.context, build), 5);
        } catch (RemoteException e) {
            zzcbn.zzh("Failed to load ads.", e);
        }
    }

    public final void loadInterstitial() {
        // Any exception is swallowed, leaving the interstitial slot as it was until the next load.
        try {
            Interstitial.load(
                    RingtoneAssignActivity.instance,
                    RingtoneAssignActivity.instance.getString(R.string.interstitial_ad_unit_id),
                    new RequestSpec(new RequestOptions(9)),
                    new InterstitialLoadCallback(this)
            );
        }catch (final Exception ignored){
        }
    }

    public final void scheduleInterstitial() {
        // Skipped while an app-open ad is showing. The Handler is bound to the calling thread's
        // looper, and after 2200 ms AdLoadTask moves the showing to the main thread.
        if (!AppOpenManager.isShowingAd) {
            new Handler().postDelayed(new AdLoadTask(this,0), 2200L);
        }
    }
}
