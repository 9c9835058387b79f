/*
 * Lets the user preview tones and assign one as the default ringtone, notification sound, alarm or
 * a contact's ringtone, or hand a picked tone back to the app that opened the picker. onCreate
 * builds one AudioPlayer per activity and reads the selection extras. playAudioFromUri swaps the
 * registered PlaybackListener for each preview and counts previews, and that count feeds the rate
 * prompt. Assignment runs from selectTone through startDownload or setRingtoneForPurpose to
 * assignRingtone. When the write-settings grant is missing, the flow goes out to the settings
 * screen and comes back in onActivityResult through pendingTone and pendingAlreadyPicked. Runtime
 * permissions go through checkPermissions, which stores each callback under an increasing request
 * code that onRequestPermissionsResult looks up and removes.
 */
package app.ringtone3;

import mediasource.AudioSource;
import mediasource.CompletionListener;
import mediasource.RefreshListener;

import app.ringtone2.DialogClickListener;
import app.ringtone2.RingtoneDialogListener;

import playerutil.Checks;
import playerutil.DialogBuilder;
import playerutil.FlagSet;
import playerutil.ListenerHolder;
import playerutil.ListenerRegistry;
import playerutil.PlayerUtils;
import playerutil.ReleaseCallback;

import versions.SdkCheck;

import tasks.TaskRunner;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.ringtone.ContactRingtone;
import app.ringtone.ExportTarget;
import app.ringtone.ExternalTone;
import app.ringtone.ItemComparator;
import app.ringtone.RingtoneItem;
import app.ringtone.SoundItem;
import app.ringtone.ToneFiles;

import app.ui.AppUtils;

import audioplayer.AudioPlayer;
import audioplayer.MediaEntry;
import audioplayer.MediaProperties;
import audioplayer.PlayerBuilder;

import com.lanranor.ringo.ringtones.activity.DeeplinkEntrypointActivity;
import com.lanranor.ringo.ringtones.activity.MainActivity;
import com.lanranor.ringo.ringtones.R;
import com.google.firebase.auth.FirebaseAuth;

import app.ads.AnalyticsTracker;

import download.RingtoneType;
import storage.ToneDownloadTask;

import storage.TaskCallback;
import storage.ToneRegistry;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Timer;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.TimeUnit;

import collect.ValueList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import datasource.ConfigBuilder;
import datasource.TaskPair;

import remoteconfig.RemoteConfig;
import remoteconfig.RemoteConfigSettings;

import configdata.ConfigEntries;

import configjobs.RemoteConfigJob;

import extractor.ExtractorSet;

import loading.LoadPolicy;

import com.google.firebase.FirebaseApp;

import links.LinkService;

import linksimpl.LinkServiceImpl;

import linkbuilder.LinkBuilder;

import registration.RegistrationKey;

import components.ComponentRegistry;

import registry.RegistryEntry;

import permissions.PermissionRationale;
import permissions.PermissionRequester;

import contexts.ContextChecks;

import clicks.ClickHandler;

import handlers.DownloadHandler;

import cues.CueList;

import host.MainScreen;

import renderers.RendererFactory;

import compat.ActionBarImpl;
import compat.BaseActivity;
import compat.DialogParams;

/**
 * Abstract base; subclasses can override onInitialized to run work once initOnce has started the
 * remote config fetch.
 */
public abstract class RingtoneAssignActivity extends BaseActivity {
    /**
     * Maps Integer request codes to the PermissionCallback waiting on that request.
     * checkPermissions adds entries and onRequestPermissionsResult removes each one after
     * delivering its result. The map is raw, so values are cast back on lookup.
     */
    public final HashMap permissionCallbacks = new HashMap();
    /**
     * toneId of the tone being previewed, or -1 when nothing plays. playAudioFromUri sets it and
     * stopPlayback resets it.
     */
    public int playingToneId = -1;
    /**
     * Row whose icon and tag stopPlayback resets; stopPlayback then nulls it.
     */
    public AudioRowView currentHolder;
    /**
     * selectTone saves the tone and its flag here so onActivityResult can finish the assignment
     * after the write-settings screen returns.
     */
    public ExternalTone pendingTone = null;
    public boolean pendingAlreadyPicked = false;

    /**
     * Created in onCreate and released and nulled in onDestroy; code that runs after onDestroy
     * sees null here.
     */
    public AudioPlayer player;
    /**
     * The listener this activity last registered on player. playAudioFromUri removes it before
     * adding a new one bound to the new row, so listeners from earlier previews do not pile up.
     */
    public PlaybackListener playbackListener;
    public static MainScreen mainActivity = null;

    /**
     * onCreate sets this to the most recently created activity of this type; nothing here clears
     * it.
     */
    public static RingtoneAssignActivity instance;

    /**
     * Value of the SELECTION_TARGET extra: one of four fixed target strings, or otherwise a
     * contact id. updateHeader and setContactRingtone parse a contact id with Integer.parseInt,
     * which throws NumberFormatException on non-numeric text.
     */
    public String selectionTarget;
    /**
     * Starts true, but onCreate overwrites it from the SELECTION_MODE extra (false when absent)
     * and forces it false when no target is given.
     */
    public boolean selectionMode = true;
    /**
     * Only stopPlayback touches this here, and only to cancel it; null means there is nothing to
     * cancel.
     */
    public Timer timer;

    /**
     * Stops a second delayed rate dialog from being scheduled while one is already waiting.
     */
    public boolean rateDialogPending;

    public ArrayList pendingItems;

    public FirebaseAuth auth;
    /**
     * Set before any init work runs, so initOnce acts at most once per activity even when that
     * work throws.
     */
    public boolean initialized = false;
    /**
     * Next request code passed to the platform. It goes up after each real request so that
     * concurrent requests get distinct keys in permissionCallbacks.
     */
    public int permissionRequestCode = 0;
    /**
     * The two prompt flags decide whether checkPermissions shows a rationale dialog before
     * requesting, and checkPermissions resets both to true when it runs to its end. The two deny
     * flags decide whether a missing permission of that kind is still added to the request.
     */
    public boolean contactsPromptAllowed = true;
    public boolean audioPromptAllowed = true;
    public boolean contactsDenyAllowed = true;
    public boolean audioDenyAllowed = true;

    /**
     * Returns every SoundItem in ToneRegistry.tones, sorted with ItemComparator(7), or an empty
     * list when the registry is null. Each value is cast to SoundItem, so a value of another type
     * would throw ClassCastException.
     */
    public static ArrayList listSelectableTones() {
        ArrayList arrayList = new ArrayList();
        Hashtable hashtable = ToneRegistry.tones;
        if (hashtable == null) {
            return arrayList;
        }
        Enumeration elements = hashtable.elements();
        while (elements.hasMoreElements()) {
            arrayList.add((SoundItem) elements.nextElement());
        }
        Collections.sort(arrayList, new ItemComparator(7));
        return arrayList;
    }

    /**
     * Gathers the files in the public alarm, notification, ringtone and download folders. For each
     * registered tone whose file name matches one of those files, it emits a copy whose filePath
     * points at the local file; the registry entries themselves stay untouched. Example: if
     * fileName gives "bell.mp3" for a tone and a bell.mp3 exists in both Ringtones and Downloads,
     * the result holds two copies, one per path. A tone with no local match is left out.
     */
    public static ArrayList listLocalTones() {
        ArrayList arrayList = new ArrayList();
        arrayList.addAll(ToneFiles.publicFiles(RingtoneType.ALARM));
        arrayList.addAll(ToneFiles.publicFiles(RingtoneType.NOTIFICATIONS));
        arrayList.addAll(ToneFiles.publicFiles(RingtoneType.RINGTONES));
        arrayList.addAll(ToneFiles.publicFiles(RingtoneType.DOWNLOADS));
        ArrayList arrayList2 = new ArrayList();
        Hashtable hashtable = ToneRegistry.tones;
        if (hashtable != null) {
            Enumeration elements = hashtable.elements();
            while (elements.hasMoreElements()) {
                SoundItem soundItem = (SoundItem) elements.nextElement();
                String fileName = ToneFiles.fileName(soundItem.filePath);
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    ExportTarget exportTarget = (ExportTarget) it.next();
                    if (exportTarget.name.equals(fileName)) {
                        ExternalTone copy = soundItem.copy();
                        copy.filePath = exportTarget.file.getPath();
                        arrayList2.add(copy);
                    }
                }
            }
        }
        return arrayList2;
    }

    /**
     * Starts a remote config fetch job on the config's own executor, then loads in-app defaults
     * from R.xml.remote_config_defaults into a map and stores them as ConfigEntries in
     * defaultsStore. finishDefaults runs on both the success path and the JSON failure path.
     * Values read later, such as rate_popup_wait_time, come from this config or these defaults.
     */
    public static void fetchRemoteConfig() {
        int next;
        ConfigEntries configEntries;
        RemoteConfig remoteConfig = RemoteConfig.getInstance();
        RemoteConfigSettings settingsBuilder = new RemoteConfigSettings();
        settingsBuilder.setMinimumFetchInterval(3600L);
        RemoteConfigSettings settings = new RemoteConfigSettings(settingsBuilder);
        remoteConfig.getClass();
        TaskRunner.runOn(new RemoteConfigJob(3, remoteConfig, settings), remoteConfig.executor);
        Context context = remoteConfig.context;
        HashMap hashMap = new HashMap();
        // Defaults come from a bundled XML resource made of <entry><key/><value/></entry> elements
        try {
            // If the resources are null, the map stays empty and empty defaults are still stored
            // below.
            Resources resources = context.getResources();
            if (resources != null) {
                XmlPullParser xml = resources.getXml(R.xml.remote_config_defaults);
                // key and value collect the texts of the current entry. tagName is the element
                // whose text is being read; it is cleared at every end tag, so text between
                // elements is ignored.
                String value = null;
                String key = null;
                String tagName = null;
                for (int eventType = xml.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = xml.next()) {
                    if (eventType == XmlPullParser.START_TAG) {
                        tagName = xml.getName();
                    } else if (eventType == XmlPullParser.END_TAG) {
                        // An entry is stored only when both key and value were seen, and both are
                        // reset either way so a half entry does not carry into the next one. A
                        // repeated key keeps its last value.
                        if (xml.getName().equals("entry")) {
                            if (key != null && value != null) {
                                hashMap.put(key, value);
                            }
                            key = null;
                            value = null;
                        }
                        tagName = null;
                    } else if (eventType == XmlPullParser.TEXT && tagName != null) {
                        // The tag name's hash picks a case, which is then confirmed with equals.
                        // next is 0 for key text and 1 for value text; any other element gives -1
                        // and its text is dropped.
                        switch (tagName.hashCode()) {
                            case 106079:
                                if (tagName.equals("key")) {
                                    next = 0;
                                    break;
                                }
                                next = -1;
                                break;
                            case 111972721:
                                if (tagName.equals("value")) {
                                    next = 1;
                                    break;
                                }
                                next = -1;
                                break;
                            default:
                                next = -1;
                                break;
                        }
                        if (next != 0) {
                            if (next == 1) {
                                value = xml.getText();
                            }
                        } else {
                            key = xml.getText();
                        }
                    }
                }
            }
        } catch (IOException | XmlPullParserException e) {
        }
        // Parse and read errors above are swallowed, so entries collected before a failure are
        // still used.
        try {
            ConfigBuilder builder = ConfigEntries.newBuilder();
            // Only the defaults JSON is filled in; fetchDate, entriesArray and extraJson are
            // passed along as the builder holds them.
            builder.defaultsJson = new JSONObject(hashMap);
            configEntries = new ConfigEntries((JSONObject) builder.defaultsJson, (Date) builder.fetchDate, (JSONArray) builder.entriesArray, (JSONObject) builder.extraJson);
        } catch (JSONException e) {
            // If the map cannot be turned into JSON, nothing is stored, but finishDefaults still
            // runs before returning.
            TaskRunner.completed(null);
            remoteConfig.finishDefaults();
            return;
        }
        // put returns a result that takes a listener; finishDefaults is called straight after,
        // without waiting for that listener.
        remoteConfig.defaultsStore.put(configEntries).addListener(new CompletionListener(18));
        remoteConfig.finishDefaults();
    }

    /**
     * Looks up the contact whose id is activity.selectionTarget, resolves a URI for the tone and
     * writes it as that contact's ringtone. With alreadyPicked the tone must be a RingtoneItem
     * that carries its own URI; otherwise getContentUri is asked for one of type RINGTONES. On
     * success it logs, shows a toast, schedules an interstitial and finishes the activity. If
     * setRingtone throws, the error is logged and the activity stays open.
     */
    public static void setContactRingtone(RingtoneAssignActivity activity, ExternalTone externalTone, boolean alreadyPicked) {
        ContactRingtone contactRingtone = ContactRingtone.findById(activity, Integer.parseInt(activity.selectionTarget));
        Uri uri;
        if (alreadyPicked) {
            // The cast requires an already picked tone to be a RingtoneItem; any other
            // ExternalTone throws ClassCastException.
            uri = ((RingtoneItem) externalTone).getUri();
        } else {
            uri = externalTone.getContentUri(activity, true, false, false, RingtoneType.RINGTONES);
        }
        if (uri == null) {
            Toast.makeText(activity, activity.getString(R.string.set_failed), Toast.LENGTH_SHORT).show();
        } else {
            try {
                contactRingtone.setRingtone(activity, uri.toString());
            } catch (Exception e) {
                e.printStackTrace();
                AppUtils.logItemEvent(activity, "set_contact_ringtone_fail", externalTone.toneId);
                AppUtils.logError(e, "Can't set custom message ringtone 2", true);
                return;
            }
            AppUtils.logItemEvent(activity, "contact_ringtone_select", externalTone.toneId);
            Toast.makeText(activity, activity.getString(R.string.set_done), Toast.LENGTH_SHORT).show();
            ((MainActivity) mainActivity).getClass();
            AnalyticsTracker.getInstance().scheduleInterstitial();
            activity.finish();
        }
    }

    /**
     * initialized is set before the work runs, so an exception from the fetch or from
     * onInitialized is logged once and not retried on a later onResume.
     */
    public final void initOnce() {
        if (this.initialized) {
            return;
        }
        try {
            this.initialized = true;
            fetchRemoteConfig();
            onInitialized();
        } catch (Exception e) {
            AppUtils.logError(e, getLocalClassName() + ":init - Exception: ", true);
        }
    }

    /**
     * Hook for subclasses; empty by default and called once from initOnce.
     */
    public void onInitialized() {
    }

    /**
     * Previews a RingtoneItem by its own URI, so ToneFiles.previewUri is never used on this path.
     * An item without a URI gets an error dialog instead of playback.
     */
    public final void playSelected(AudioRowView audioRowView, RingtoneItem ringtoneItem) {
        if (ringtoneItem.getUri() == null) {
            showErrorDialog("Ringtone not found", null);
        } else {
            playAudioFromUri(audioRowView, ringtoneItem, ringtoneItem.getUri().toString());
        }
    }

    /**
     * Non-cancelable spinner used by both share methods. The caller shows it and passes it to
     * ShareListener together with the link.
     */
    public final ProgressDialog createProgressDialog() {
        ProgressDialog progressDialog = new ProgressDialog(this, R.style.ProgressDialogStyle);
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Large);
        progressDialog.setCanceledOnTouchOutside(false);
        return progressDialog;
    }

    /**
     * Starts an async download of soundItem.filePath from ToneRegistry.store; the DownloadHandler
     * built with the row and item receives the outcome.
     */
    public final void downloadTone(BaseViewHolder baseViewHolder, SoundItem soundItem) {
        new ToneDownloadTask(this, ToneRegistry.store, soundItem.filePath, new DownloadHandler(this, baseViewHolder, soundItem, 19, false)).execute(new Void[0]);
    }

    /**
     * Tries the market scheme first and falls back to the web listing when no app handles it; both
     * use this app's own package name.
     */
    public final void openStoreListing() {
        String packageName = getApplicationContext().getPackageName();
        try {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * Stops any current preview, builds an AudioSource for the URI, sets it on the shared player
     * and moves the PlaybackListener to the new row. When str is null, the URI comes from the
     * tone's filePath through ToneFiles.previewUri. Afterwards it may schedule the rate dialog,
     * runs three permission checks that report without prompting, and increments tone_use_count.
     * Every exception is logged and swallowed.
     */
    public final void playAudioFromUri(AudioRowView audioRowView, ExternalTone externalTone, String str) {
        try {
            AppUtils.sendErrorReport("Play Audio for tone: " + externalTone.title);
            // Stopping first resets the previous row's icon and playingToneId before this call
            // sets new ones.
            stopPlayback();
            Uri uri = str == null ? ToneFiles.previewUri(externalTone.filePath) : Uri.parse(str);
            TaskPair taskPair = new TaskPair(this, PlayerUtils.dataSourceFor(this), 2);
            ExtractorSet extractorSet = new ExtractorSet();
            RefreshListener refreshListener = new RefreshListener(extractorSet, 0);
            LoadPolicy loadPolicy = new LoadPolicy();
            MediaEntry mediaEntry = MediaEntry.fromUri(uri);
            MediaProperties properties = mediaEntry.properties;
            properties.getClass();
            AudioSource audioSource = new AudioSource(mediaEntry, taskPair, refreshListener, loadPolicy, 1048576);
            AudioPlayer audioPlayer = this.player;
            audioPlayer.setSource(audioSource);
            // The row shows the stop icon from here until stopPlayback puts the select icon back.
            audioRowView.getImageView().setImageResource(R.drawable.ic_stop);
            this.playingToneId = externalTone.toneId;
            PlaybackListener playbackListener = this.playbackListener;
            // Unregisters the previous listener. Each holder wrapping it is marked released; if it
            // still has a pending event, that event is delivered once through releaseCallback with
            // the built flags; then the holder is removed. Removing inside the loop works because
            // a CopyOnWriteArraySet iterator walks a snapshot.
            if (playbackListener != null) {
                AudioPlayer currentPlayer = this.player;
                currentPlayer.verifyThread();
                ListenerRegistry listenerRegistry = currentPlayer.listenerRegistry;
                listenerRegistry.checkThread();
                CopyOnWriteArraySet listeners = listenerRegistry.listeners;
                for (ListenerHolder holder : (CopyOnWriteArraySet<ListenerHolder>) listeners) {
                    if (holder.listener.equals(playbackListener)) {
                        ReleaseCallback releaseCallback = listenerRegistry.releaseCallback;
                        holder.released = true;
                        if (holder.pending) {
                            holder.pending = false;
                            FlagSet flags = holder.flagsBuilder.build();
                            releaseCallback.invoke(holder.listener, flags);
                        }
                        listeners.remove(holder);
                    }
                }
            }
            // Kept in the field so the next preview can find this listener and remove it.
            PlaybackListener newListener = new PlaybackListener(this, audioRowView);
            this.playbackListener = newListener;
            AudioPlayer targetPlayer = this.player;
            targetPlayer.getClass();
            targetPlayer.listenerRegistry.add(newListener);
            AppUtils.logItemEvent(this, "play_ringtone", externalTone.toneId);
            // Asks for a delay of 3500 ms; showFirstUseDialog drops the call if a delayed dialog
            // is already pending.
            if (shouldShowRatePrompt()) {
                showFirstUseDialog(3500L, true);
            }
            // Each of the three checks passes checkOnly true, so nothing is requested and each
            // RingtonePermissionCallback only receives the current statuses. On API 33 and above
            // READ_MEDIA_AUDIO replaces READ_EXTERNAL_STORAGE.
            String[] storageAndContacts = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_CONTACTS"};
            int sdkInt = Build.VERSION.SDK_INT;
            checkPermissions(sdkInt >= 33 ? new String[]{"android.permission.READ_MEDIA_AUDIO", "android.permission.READ_CONTACTS"} : storageAndContacts, new RingtonePermissionCallback(this, 1), true);
            String[] storageOnly = {"android.permission.READ_EXTERNAL_STORAGE"};
            checkPermissions(sdkInt >= 33 ? new String[]{"android.permission.READ_MEDIA_AUDIO"} : storageOnly, new RingtonePermissionCallback(this, 0), true);
            String[] storageAndContacts2 = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_CONTACTS"};
            checkPermissions(sdkInt >= 33 ? new String[]{"android.permission.READ_MEDIA_AUDIO", "android.permission.READ_CONTACTS"} : storageAndContacts2, new RingtonePermissionCallback(this, 2), true);
            // The count goes up after the rate check, so the check sees the count from before this
            // preview. Example: with rate_popup_ringtone_play_count at 3, the prompt can first
            // appear on the fourth preview, when the stored count is already 3. A failure to write
            // the count is only printed.
            SharedPreferences sharedPreferences = getSharedPreferences("ringoPrefs", Context.MODE_PRIVATE);
            try {
                int useCount = sharedPreferences.getInt("tone_use_count", 0) + 1;
                sharedPreferences.edit().putInt("tone_use_count", useCount).apply();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            AppUtils.logError(e, "Utils:playAudioFromURI - Exception: ", false);
        }
    }

    /**
     * True only when the prompt was never shown (firstUse false), at least rate_popup_wait_time
     * days have passed since install_timestamp, and tone_use_count has reached
     * rate_popup_ringtone_play_count. Example: with a 2-day wait and an install at T, the time
     * test passes from T + 172800000 ms. A missing install_timestamp reads as 0, so the time test
     * then only compares the current time with the wait length.
     */
    public final boolean shouldShowRatePrompt() {
        SharedPreferences sharedPreferences = getSharedPreferences("ringoPrefs", Context.MODE_PRIVATE);
        if (sharedPreferences.getBoolean("firstUse", false)) {
            return false;
        }
        long currentTimeMillis = System.currentTimeMillis();
        long installTimestamp = sharedPreferences.getLong("install_timestamp", 0L);
        if (currentTimeMillis >= TimeUnit.DAYS.toMillis(RemoteConfig.getInstance().getLong("rate_popup_wait_time")) + installTimestamp) {
            return sharedPreferences.getInt("tone_use_count", 0) >= RemoteConfig.getInstance().getLong("rate_popup_ringtone_play_count");
        }
        return false;
    }

    /**
     * A positive delay only schedules the dialog: rateDialogPending drops duplicate schedules, and
     * DeferredRunnable is posted on a new Handler bound to the calling thread's looper, so the
     * caller needs a looper thread such as the main thread. A zero or negative delay clears the
     * flag and shows the dialog now. firstUse is written right after show, so shouldShowRatePrompt
     * returns false from then on, whichever button is pressed.
     */
    public final void showFirstUseDialog(long delayMillis, boolean triggeredByPlay) {
        try {
            if (delayMillis > 0) {
                if (this.rateDialogPending) {
                    return;
                }
                this.rateDialogPending = true;
                new Handler().postDelayed(new DeferredRunnable(this, triggeredByPlay, 1), delayMillis);
                return;
            }
            this.rateDialogPending = false;
            String string = getResources().getString(R.string.app_name);
            SharedPreferences sharedPreferences = getSharedPreferences("ringoPrefs", Context.MODE_PRIVATE);
            DialogBuilder dialogBuilder = new DialogBuilder(this);
            DialogParams params = (DialogParams) dialogBuilder.params;
            params.title = string;
            params.cancelable = false;
            params.message = params.context.getText(R.string.rate_question);
            dialogBuilder.setPositive(R.string.rate_yes, new RateDialogListener(this, triggeredByPlay, sharedPreferences));
            dialogBuilder.setNegative(R.string.rate_no, new DialogActionListener(2, this, sharedPreferences));
            dialogBuilder.build().show();
            sharedPreferences.edit().putBoolean("firstUse", true).apply();
        } catch (Exception e) {
            AppUtils.logError(e, RingtoneAssignActivity.class.getSimpleName(), false);
        }
    }

    /**
     * Shows the selection banner only in selection mode, colours the action bar, wires the cancel
     * button and sets the banner text from selectionTarget. Any target other than the four fixed
     * strings is read as a contact id.
     */
    public final void updateHeader() {
        View header = findViewById(R.id.selection_header);
        if (header == null) {
            return;
        }
        if (!this.selectionMode) {
            header.setVisibility(View.GONE);
            return;
        }
        header.setVisibility(View.VISIBLE);
        if (getCompatActionBar() != null) {
            ActionBarImpl actionBar = getCompatActionBar();
            ColorDrawable colorDrawable = new ColorDrawable(getResources().getColor(R.color.selection_bar));
            actionBar.container.setPrimaryBackground(colorDrawable);
        }
        // The cast means this only works when the concrete activity is a
        // DeeplinkEntrypointActivity; any other subclass throws ClassCastException here.
        findViewById(R.id.selection_cancel).setOnClickListener(new ClickHandler((DeeplinkEntrypointActivity) this, 5));
        TextView textView = findViewById(R.id.selection_text);
        String str = this.selectionTarget;
        str.getClass();
        // The string switch first maps the target to an index; an unmatched value keeps -1 and
        // reaches the default branch.
        int targetIndex = -1;
        switch (str) {
            case "SELECTION_TARGET_RINGTONE":
                targetIndex = 0;
                break;
            case "SELECTION_TARGET_SMS":
                targetIndex = 1;
                break;
            case "SELECTION_TARGET_ALARM":
                targetIndex = 2;
                break;
            case "SELECTION_TARGET_FROMEXTERNALAPP":
                targetIndex = 3;
                break;
        }
        switch (targetIndex) {
            case 0:
                String string = getResources().getString(R.string.ringtone);
                textView.setText(getResources().getString(R.string.select_for, string));
                return;
            case 1:
                String string2 = getResources().getString(R.string.sms);
                textView.setText(getResources().getString(R.string.select_for, string2));
                return;
            case 2:
                String string3 = getResources().getString(R.string.alarm);
                textView.setText(getResources().getString(R.string.select_for, string3));
                return;
            case 3:
                textView.setText(getResources().getString(R.string.select_for_app));
                return;
            default:
                // A contact target is parsed as an id, and the contact's displayName fills the
                // select_for text.
                String displayName = ContactRingtone.findById(this, Integer.parseInt(this.selectionTarget)).displayName;
                textView.setText(getResources().getString(R.string.select_for, displayName));
                return;
        }
    }

    /**
     * purpose 3 means the default ringtone, 4 the alarm and 5 the notification sound, as in
     * assignRingtone. On API 23 and above, writing system ringtones needs the write-settings
     * grant. Without it, the settings screen opens with purpose as the request code, and
     * onActivityResult later assigns pendingTone, not this argument, so the caller must have
     * stored the tone there, as selectTone does. Below 23, or with the grant, the tone is assigned
     * at once.
     */
    public final void setRingtoneForPurpose(int purpose, ExternalTone externalTone, boolean alreadyPicked) {
        try {
            AppUtils.sendErrorReport("Set ringtone for purpose: " + purpose);
            if (Build.VERSION.SDK_INT >= 23) {
                if (Settings.System.canWrite(this)) {
                    assignRingtone(purpose, externalTone, alreadyPicked);
                    // finish runs even when assignRingtone only showed a failure toast, because
                    // assignRingtone reports its own errors and returns no status.
                    finish();
                    return;
                } else {
                    AppUtils.sendErrorReport("=== Asking for write settings permissions");
                    Intent intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
                    intent.setData(Uri.parse("package:" + getApplication().getPackageName()));
                    AppUtils.sendErrorReport("-> data: " + Uri.parse("package:" + getApplication().getPackageName()));
                    startActivityForResult(intent, purpose);
                    return;
                }
            }
            assignRingtone(purpose, externalTone, alreadyPicked);
            finish();
        } catch (Exception e) {
            AppUtils.logError(e, "Set ringtone for purpose error: " + purpose, true);
            showErrorDialog("RingtoneDetailsFragment :setRingtone - Exception: ", e);
        }
    }

    /**
     * Builds a dynamic link for a tone. The link is share_tone_url formatted with toneId; str goes
     * under st, the tone description under sd, the image URL under si and the package name under
     * apn, all under dynamic_link_prefix. The spinner is shown first and handed to ShareListener
     * in mode 0 together with the link.
     */
    public final void shareTone(int toneId, String str) {
        ProgressDialog progressDialog = createProgressDialog();
        try {
            progressDialog.show();
        } catch (Exception e) {
            AppUtils.logError(e, "Share", false);
        }
        String string = getString(R.string.share_tone_url, Integer.valueOf(toneId));
        Bundle bundle = new Bundle();
        bundle.putString("st", str);
        bundle.putString("sd", getString(R.string.share_tone_description));
        bundle.putParcelable("si", Uri.parse(getString(R.string.share_image_url)));
        Bundle bundle2 = new Bundle();
        FirebaseApp appInstance = FirebaseApp.getInstance();
        appInstance.checkNotDeleted();
        bundle2.putString("apn", appInstance.applicationContext.getPackageName());
        LinkServiceImpl linkService = (LinkServiceImpl) LinkService.getInstance();
        linkService.getClass();
        LinkBuilder linkBuilder = new LinkBuilder(linkService);
        ((Bundle) linkBuilder.params).putParcelable("link", Uri.parse(string));
        ((Bundle) linkBuilder.params).putAll(bundle);
        ((Bundle) linkBuilder.params).putAll(bundle2);
        linkBuilder.setPrefix(getString(R.string.dynamic_link_prefix));
        linkBuilder.build().addOnCompleteListener(this, new ShareListener(this, string, toneId, progressDialog, 0));
    }

    /**
     * Same link building as shareTone, but with the category URL and description, and
     * ShareListener in mode 1; toneId fills the category URL.
     */
    public final void shareToneDetails(int toneId, String str) {
        ProgressDialog progressDialog = createProgressDialog();
        try {
            progressDialog.show();
        } catch (Exception e) {
            AppUtils.logError(e, "Share", false);
        }
        String string = getString(R.string.share_category_url, Integer.valueOf(toneId));
        Bundle bundle = new Bundle();
        bundle.putString("st", str);
        bundle.putString("sd", getString(R.string.share_category_description));
        bundle.putParcelable("si", Uri.parse(getString(R.string.share_image_url)));
        Bundle bundle2 = new Bundle();
        FirebaseApp appInstance = FirebaseApp.getInstance();
        appInstance.checkNotDeleted();
        bundle2.putString("apn", appInstance.applicationContext.getPackageName());
        LinkServiceImpl linkService = (LinkServiceImpl) LinkService.getInstance();
        linkService.getClass();
        LinkBuilder linkBuilder = new LinkBuilder(linkService);
        ((Bundle) linkBuilder.params).putParcelable("link", Uri.parse(string));
        ((Bundle) linkBuilder.params).putAll(bundle);
        ((Bundle) linkBuilder.params).putAll(bundle2);
        linkBuilder.setPrefix(getString(R.string.dynamic_link_prefix));
        linkBuilder.build().addOnCompleteListener(this, new ShareListener(this, string, toneId, progressDialog, 1));
    }

    /**
     * The dialog is non-cancelable, so the user has to pick one of the two buttons; each button is
     * handled by the listener the caller passes in.
     */
    public final void showPermissionRationale(int messageId, DialogInterface.OnClickListener onClickListener, DialogInterface.OnClickListener onClickListener2) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.permission_title));
        builder.setCancelable(false);
        builder.setMessage(messageId);
        builder.setPositiveButton(R.string.rationale_continue, onClickListener);
        builder.setNegativeButton(R.string.rationale_not_now, onClickListener2);
        builder.create().show();
    }

    /**
     * Shows the error dialog with an empty lead text, so the message is just a newline followed by
     * the exception details.
     */
    public final void showError(Exception exc) {
        showErrorDialog("", exc);
    }

    /**
     * The message is str, a newline, then " : " and the exception message when there is one.
     * Details containing "amazonaws" are logged in full but shown as the generic error text.
     * Example: str "Ringtone not found" with a null exception gives "Ringtone not found\n". Both
     * buttons use DialogClickListener(2).
     */
    public final void showErrorDialog(String str, Exception exc) {
        String details;
        try {
            if (exc != null) {
                StringBuilder sb = new StringBuilder();
                if (exc.getMessage() != null) {
                    sb.append(" : ");
                    sb.append(exc.getMessage());
                }
                details = sb.toString();
                AppUtils.logError(exc, details, true);
                if (details.contains("amazonaws")) {
                    details = getString(R.string.error_generic);
                }
            } else {
                details = "";
            }
            DialogBuilder dialogBuilder = new DialogBuilder(this);
            DialogParams params = (DialogParams) dialogBuilder.params;
            params.title = params.context.getText(R.string.error_title);
            params.message = str + "\n" + details;
            dialogBuilder.setPositive(R.string.dialog_ok, new DialogClickListener(2));
            dialogBuilder.setNegative(R.string.close, new DialogClickListener(2));
            dialogBuilder.build().show();
        } catch (Exception e) {
            AppUtils.logError(e, "Error showing dialog", false);
        }
    }

    /**
     * Non-cancelable alert. The fully qualified app.ringtone3.DialogClickListener picks the class
     * from this package over the imported app.ringtone2 one, and the negative button's
     * RingtoneDialogListener gets the message text.
     */
    public final void showAlert(String str) {
        try {
            AppUtils.sendErrorReport("Display Alert: " + str);
            String string = getResources().getString(R.string.app_name);
            DialogBuilder dialogBuilder = new DialogBuilder(this);
            DialogParams params = (DialogParams) dialogBuilder.params;
            params.title = string;
            params.cancelable = false;
            params.message = str;
            dialogBuilder.setPositive(R.string.settings, new app.ringtone3.DialogClickListener(this, 1));
            dialogBuilder.setNegative(R.string.alert_cancel, new RingtoneDialogListener(str, 1));
            dialogBuilder.build().show();
        } catch (Exception e) {
            AppUtils.logError(e, "Error showing dialog", false);
        }
    }

    /**
     * Cancels the timer, updates the focus manager and clears the player's output, then resets the
     * current row and clears playingToneId and currentHolder. Each stage has its own catch, so a
     * failure in one still lets the later ones run. When player is null, only the timer is
     * cancelled and the row state is left as it is.
     */
    public final void stopPlayback() {
        try {
            Timer timer = this.timer;
            if (timer != null) {
                // A cancelled java.util.Timer cannot be scheduled again, so any later use needs a
                // new instance.
                timer.cancel();
            }
        } catch (Exception e) {
            AppUtils.logError(e, RingtoneAssignActivity.class.getSimpleName(), false);
        }
        AudioPlayer audioPlayer = this.player;
        if (audioPlayer != null) {
            try {
                audioPlayer.verifyThread();
                audioPlayer.focusManager.update(1, audioPlayer.isPlayWhenReady());
                audioPlayer.setOutput(null);
                ValueList emptyList = ValueList.EMPTY;
                long position = audioPlayer.playbackInfo.position;
                new CueList(emptyList);
            } catch (Exception e) {
                AppUtils.logError(e, RingtoneAssignActivity.class.getSimpleName(), false);
            }
            AudioRowView audioRowView = this.currentHolder;
            if (audioRowView != null) {
                try {
                    audioRowView.reset();
                    // An empty tag and the select icon mark the row as idle.
                    this.currentHolder.getImageView().setTag("");
                    this.currentHolder.getImageView().setImageResource(R.drawable.ic_select);
                } catch (Exception e) {
                    AppUtils.logError(e, RingtoneAssignActivity.class.getSimpleName(), false);
                }
            }
            this.playingToneId = -1;
            this.currentHolder = null;
        }
    }

    /**
     * Handles the return from the write-settings screen opened by setRingtoneForPurpose, whose
     * request codes are the purposes 3, 4 and 5. If the grant is now present, pendingTone is
     * assigned and the activity finishes; otherwise showAlert explains the need. Other request
     * codes, and API levels below 23, do nothing here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        try {
            AppUtils.sendErrorReport("-> Result Code: " + resultCode);
            AppUtils.sendErrorReport("-> Request Code: " + requestCode);
            if ((requestCode == 3 || requestCode == 4 || requestCode == 5) && Build.VERSION.SDK_INT >= 23) {
                if (Settings.System.canWrite(this)) {
                    AppUtils.sendErrorReport("-> Result: Can write system settings");
                    assignRingtone(requestCode, this.pendingTone, this.pendingAlreadyPicked);
                    finish();
                } else {
                    AppUtils.logError(new Exception("Missing write settings permission"), "-> Result: Can't write system settings", false);
                    showAlert(getString(R.string.write_settings_needed));
                }
            }
        } catch (Exception e) {
            Bundle bundle = new Bundle();
            bundle.putString("error_message", e.getMessage());
            // Maps the request code to the matching failure event name; any other code logs an
            // empty name.
            AppUtils.logEvent(this, requestCode != 3 ? requestCode != 4 ? requestCode != 5 ? "" : "set_sms_ringtone_fail" : "set_alarm_ringtone_fail" : "set_default_ringtone_fail", bundle);
            AppUtils.logError(e, "RingtoneDetailsFragment :onActivityResult - Exception: ", false);
        }
    }

    /**
     * Sets the static instance, builds the player and reads the selection extras before
     * registering with the component registry and getting FirebaseAuth.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        instance = this;
        PlayerBuilder playerBuilder = new PlayerBuilder(this, new RendererFactory(this));
        // The builder's built flag is checked and then set, so one builder never produces two
        // players.
        Checks.checkState(!playerBuilder.built);
        playerBuilder.built = true;
        AudioPlayer audioPlayer = new AudioPlayer(playerBuilder);
        this.player = audioPlayer;
        audioPlayer.verifyThread();
        audioPlayer.verifyThread();
        int state = audioPlayer.playbackInfo.state;
        // Requests audio focus for the current playback state and applies play-when-ready with the
        // result; a result of 1 is passed on with 1 as the second argument, and any other result
        // with 2.
        int focusResult = audioPlayer.focusManager.update(state, true);
        audioPlayer.applyPlayWhenReady(focusResult, focusResult != 1 ? 2 : 1, true);
        // Selection mode needs both SELECTION_MODE true and a SELECTION_TARGET. Example:
        // SELECTION_MODE true with no target leaves selectionMode false, so updateHeader hides the
        // banner.
        if (getIntent() != null) {
            this.selectionMode = getIntent().getBooleanExtra("SELECTION_MODE", false);
            this.selectionTarget = getIntent().getStringExtra("SELECTION_TARGET");
            if (this.selectionMode) {
                this.selectionMode = this.selectionTarget != null;
            }
        }
        // Puts a RegistryEntry under a new RegistrationKey(0) into the registry store; HashMap.put
        // replaces any earlier entry whose key is equal.
        RegistrationKey registrationKey = new RegistrationKey(0);
        ComponentRegistry componentRegistry = (ComponentRegistry) FirebaseApp.getInstance().get(ComponentRegistry.class);
        HashMap entries = componentRegistry.store.entries;
        RegistryEntry registryEntry = new RegistryEntry();
        registryEntry.key = registrationKey;
        entries.put(registrationKey, registryEntry);
        this.auth = FirebaseAuth.getInstance();
    }

    /**
     * Stops playback while player is still set, so the row gets reset. The finally block nulls
     * player and playbackListener even when release throws.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        stopPlayback();
        try {
            this.player.release();
        } catch (Exception e) {
            AppUtils.logError(e, RingtoneAssignActivity.class.getSimpleName(), false);
        } finally {
            this.player = null;
            this.playbackListener = null;
        }
    }

    /**
     * Leaving the screen always stops a preview, so previews never continue in the background.
     */
    @Override
    public final void onPause() {
        stopPlayback();
        super.onPause();
    }

    /**
     * Looks up the callback for this request code and builds one log line per permission. For
     * denials the callback does not claim, it shows at most one storage alert and one contacts
     * alert. It then passes the result to the callback and removes that entry.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            AppUtils.sendErrorReport("======= onRequestPermissionsResult ======");
            AppUtils.sendErrorReport("-> Request code: " + requestCode);
            PermissionCallback permissionCallback = this.permissionCallbacks.containsKey(Integer.valueOf(requestCode)) ? (PermissionCallback) this.permissionCallbacks.get(Integer.valueOf(requestCode)) : null;
            try {
                StringBuilder sb = new StringBuilder();
                boolean anyDenied = false;
                int storageAlertShown = 0;
                int contactsAlertShown = 0;
                for (int i = 0; i < permissions.length; i++) {
                    sb.append(permissions[i]);
                    sb.append(" => ");
                    sb.append(grantResults[i]);
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        // A denied permission for which the callback's shouldShowRationale returns
                        // true is skipped entirely: no log detail, no alert, and it does not count
                        // toward anyDenied.
                        if (permissionCallback != null && permissionCallback.shouldShowRationale(permissions[i])) {
                            continue;
                        }
                        sb.append("Should request? ");
                        String str = permissions[i];
                        boolean shouldRequest;
                        // shouldRequest is only logged; it does not change which alerts show.
                        if (!SdkCheck.isRecent() && TextUtils.equals("android.permission.POST_NOTIFICATIONS", str)) {
                            shouldRequest = false;
                        } else if (Build.VERSION.SDK_INT < 23) {
                            shouldRequest = false;
                        } else {
                            shouldRequest = PermissionRationale.shouldShow(this, str);
                        }
                        sb.append(shouldRequest);
                        boolean storageDenied;
                        if (Build.VERSION.SDK_INT >= 33) {
                            // Storage means READ_MEDIA_AUDIO on API 33 and above, and either
                            // external storage permission below. Example: on API 30 with both
                            // READ_EXTERNAL_STORAGE and WRITE_EXTERNAL_STORAGE denied,
                            // storageAlertShown allows only one storage_denied alert.
                            storageDenied = storageAlertShown == 0 && permissions[i].equalsIgnoreCase("android.permission.READ_MEDIA_AUDIO");
                        } else {
                            storageDenied = storageAlertShown == 0 && (permissions[i].equalsIgnoreCase("android.permission.READ_EXTERNAL_STORAGE") || permissions[i].equalsIgnoreCase("android.permission.WRITE_EXTERNAL_STORAGE"));
                        }
                        if (storageDenied) {
                            showAlert(getString(R.string.storage_denied));
                            storageAlertShown = 1;
                        }
                        if (contactsAlertShown == 0) {
                            if (permissions[i].equalsIgnoreCase("android.permission.READ_CONTACTS") || permissions[i].equalsIgnoreCase("android.permission.WRITE_CONTACTS")) {
                                showAlert(getString(R.string.contacts_denied));
                                contactsAlertShown = 1;
                            }
                        }
                        anyDenied = true;
                    }
                    sb.append("\n");
                }
                // When any permission was denied, the whole list is logged as an error; when all
                // were granted it goes out as a plain report.
                if (anyDenied) {
                    String report = sb.toString();
                    AppUtils.logError(new Exception("Missing Permissions: " + ((Object) sb)), report, false);
                } else {
                    AppUtils.sendErrorReport(sb.toString());
                }
            } catch (Exception e) {
                AppUtils.logError(e, "onRequestPermissionsResult - Exception: ", true);
            }
            // The callback runs even if the logging block threw. Its entry is removed afterwards,
            // so a second result with the same code finds no callback.
            if (permissionCallback != null) {
                permissionCallback.onPermissionResult(permissions, grantResults);
                this.permissionCallbacks.remove(Integer.valueOf(requestCode));
            }
            AppUtils.sendErrorReport("-> Refreshing");
        } catch (Exception e) {
            AppUtils.logError(e, getLocalClassName() + ":onRequestPermissionsResult - Exception: ", true);
        }
        AppUtils.sendErrorReport("======= onRequestPermissionsResult end ======");
    }

    @Override
    public void onResume() {
        super.onResume();
        // initOnce runs while the tone registry is absent or empty. Once initialized is set, later
        // resumes do nothing here even if the registry stays empty.
        Hashtable hashtable = ToneRegistry.tones;
        if (hashtable == null || hashtable.size() == 0) {
            initOnce();
        }
    }

    /**
     * Resolves a URI for the tone and writes it as the system ringtone, alarm or notification
     * sound for purpose 3, 4 or 5. With alreadyPicked the URI comes from the RingtoneItem itself;
     * otherwise getContentUri is called with flags and a folder type chosen per purpose. With
     * another purpose and alreadyPicked false, no URI is resolved and only the failure toast
     * shows. An exception from the system write logs an event named for the purpose and opens the
     * error dialog.
     */
    public final void assignRingtone(int purpose, ExternalTone externalTone, boolean alreadyPicked) {
        String str;
        try {
            AppUtils.sendErrorReport("Assign ringtone for purpose: " + purpose);
            boolean isDefault = purpose == 3;
            boolean isSms = purpose == 5;
            boolean isAlarm = purpose == 4;
            Uri uri = null;
            try {
                if (alreadyPicked) {
                    uri = ((RingtoneItem) externalTone).getUri();
                } else if (isDefault) {
                    uri = externalTone.getContentUri(this, true, false, false, RingtoneType.RINGTONES);
                } else if (isSms) {
                    uri = externalTone.getContentUri(this, false, false, true, RingtoneType.NOTIFICATIONS);
                } else if (isAlarm) {
                    uri = externalTone.getContentUri(this, false, true, false, RingtoneType.ALARM);
                }
            } catch (Exception e) {
            }
            if (uri == null) {
                Toast.makeText(this, getString(R.string.set_failed), Toast.LENGTH_SHORT).show();
                return;
            }
            if (isDefault) {
                RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE, uri);
            }
            if (isAlarm) {
                RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_ALARM, uri);
            }
            if (isSms) {
                RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_NOTIFICATION, uri);
            }
            Toast.makeText(this, getString(R.string.set_done), Toast.LENGTH_SHORT).show();
            try {
                // The event name depends on purpose and selectionMode: a select event when the
                // activity was opened for selection, a set event otherwise; an unknown purpose
                // logs an empty name.
                if (purpose == 3) {
                    str = !this.selectionMode ? "set_default_ringtone" : "default_ringtone_select";
                } else {
                    if (purpose == 4) {
                        str = !this.selectionMode ? "set_alarm_ringtone" : "alarm_ringtone_select";
                    } else {
                        str = purpose == 5 ? !this.selectionMode ? "set_sms_ringtone" : "sms_ringtone_select" : "";
                    }
                }
                AppUtils.logItemEvent(this, str, externalTone.toneId);
            } catch (Exception e) {
            }
            ((MainActivity) mainActivity).getClass();
            AnalyticsTracker.getInstance().scheduleInterstitial();
        } catch (Exception e) {
            String eventName = "";
            Bundle bundle = new Bundle();
            bundle.putString("error_message", e.getMessage());
            if (purpose != 3) {
                if (purpose != 4) {
                    if (purpose == 5) {
                        eventName = "set_sms_ringtone_fail";
                    }
                } else {
                    eventName = "set_alarm_ringtone_fail";
                }
            } else {
                eventName = "set_default_ringtone_fail";
            }
            AppUtils.logEvent(this, eventName, bundle);
            AppUtils.logError(e, "Assign ringtone for purpose error: " + purpose, true);
            showErrorDialog("RingtoneDetailsFragment: assign - Exception: ", e);
        }
    }

    // With checkOnly set, missing permissions are only reported to the callback, never requested
    public final void checkPermissions(String[] permissions, PermissionCallback permissionCallback, boolean checkOnly) {
        // On API 23 and above, permissions are checked in order. The first missing contacts or
        // storage permission whose prompt flag is set, with checkOnly false, shows a rationale and
        // returns at once, and the ChoiceDialogListener instances carry on from there. Below API
        // 23 the callback gets results that are all 0, which is PERMISSION_GRANTED.
        AppUtils.sendErrorReport("====== Permissions check =====");
        // results starts zeroed, which is PERMISSION_GRANTED, and each slot is overwritten with
        // the checked status.
        int[] results = new int[permissions.length];
        if (Build.VERSION.SDK_INT >= 23) {
            ArrayList arrayList = new ArrayList();
            for (int i = 0; i < permissions.length; i++) {
                String str = permissions[i];
                AppUtils.sendErrorReport("--> CHECK: " + str);
                int status = ContextChecks.checkSelfPermission(this, str);
                AppUtils.sendErrorReport("--> Status: " + status);
                if (status != PackageManager.PERMISSION_GRANTED) {
                    AppUtils.sendErrorReport("--> Not granted");
                    // On API 33 and above only READ_MEDIA_AUDIO counts as storage, replacing the
                    // older pair.
                    boolean isStorage = str.equals("android.permission.READ_EXTERNAL_STORAGE") || str.equals("android.permission.WRITE_EXTERNAL_STORAGE");
                    if (Build.VERSION.SDK_INT >= 33) {
                        isStorage = str.equals("android.permission.READ_MEDIA_AUDIO");
                    }
                    if ((str.equals("android.permission.WRITE_CONTACTS") || str.equals("android.permission.READ_CONTACTS")) && this.contactsPromptAllowed && !checkOnly) {
                        showPermissionRationale(R.string.rationale_contacts, new ChoiceDialogListener(this, permissions, permissionCallback, checkOnly, 2), new ChoiceDialogListener(this, permissions, permissionCallback, checkOnly, 3));
                        // Returning here skips the reset at the end, so contactsPromptAllowed and
                        // audioPromptAllowed keep their current values.
                        return;
                    }
                    if (isStorage && this.audioPromptAllowed && !checkOnly) {
                        showPermissionRationale(R.string.rationale_audio, new ChoiceDialogListener(this, permissions, permissionCallback, checkOnly, 0), new ChoiceDialogListener(this, permissions, permissionCallback, checkOnly, 1));
                        return;
                    }
                    // A missing permission joins the request unless its kind's deny flag is false;
                    // its status is still recorded in results either way.
                    if (((!str.equals("android.permission.WRITE_CONTACTS") && !str.equals("android.permission.READ_CONTACTS")) || this.contactsDenyAllowed) && (!isStorage || this.audioDenyAllowed)) {
                        arrayList.add(str);
                    }
                }
                results[i] = status;
            }
            AppUtils.sendErrorReport("-> Not granted count: " + arrayList.size());
            int size = arrayList.size();
            String[] missing = new String[size];
            arrayList.toArray(missing);
            // Example: a first call with two missing permissions uses request code 0, stores the
            // callback under 0 and moves the counter to 1. With checkOnly set, or nothing left to
            // request, the callback gets the actual statuses right away.
            if (size > 0 && !checkOnly) {
                Integer requestCode = this.permissionRequestCode;
                this.permissionCallbacks.put(requestCode, permissionCallback);
                AppUtils.sendErrorReport("-> Asking for permissions");
                PermissionRequester.request(this, missing, this.permissionRequestCode);
                this.permissionRequestCode++;
            } else {
                AppUtils.sendErrorReport("-> No permissions required refreshing");
                permissionCallback.onPermissionResult(permissions, results);
            }
        } else {
            AppUtils.sendErrorReport("-> Previous to android M no need to check permissions");
            permissionCallback.onPermissionResult(permissions, results);
        }
        // Restores both prompt flags whenever the method reaches its end.
        this.contactsPromptAllowed = true;
        this.audioPromptAllowed = true;
    }

    /**
     * Checks storage access with prompting enabled: READ_MEDIA_AUDIO on API 33 and above, external
     * storage read and write below. StoragePermissionCallback carries the tone, the download
     * callback and the folder type onward. An exception shows its message in the error dialog.
     */
    public final void startDownload(ExternalTone externalTone, TaskCallback downloadCallback, RingtoneType ringtoneType) {
        try {
            AppUtils.sendErrorReport("Go for download");
            String[] storagePermissions = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
            checkPermissions(Build.VERSION.SDK_INT >= 33 ? new String[]{"android.permission.READ_MEDIA_AUDIO"} : storagePermissions, new StoragePermissionCallback(this, externalTone, downloadCallback, ringtoneType, 0), false);
        } catch (Exception e) {
            showErrorDialog(e.getMessage(), null);
        }
    }

    /**
     * Runs when the user picks a tone in selection mode. It saves the tone for onActivityResult,
     * logs the referrer host on API 22 and above, and dispatches on selectionTarget. The ringtone,
     * SMS and alarm targets map to purposes 3, 5 and 4; the tone is set now, or after
     * startDownload with SetRingtoneTask. The external-app target returns a URI; any other target
     * is treated as a contact after a contacts permission check. Example: SMS with downloaded
     * false downloads into NOTIFICATIONS with SetRingtoneTask mode 1.
     */
    public final void selectTone(ExternalTone externalTone, boolean alreadyPicked, boolean downloaded) {
        this.pendingTone = externalTone;
        this.pendingAlreadyPicked = alreadyPicked;
        if (Build.VERSION.SDK_INT >= 22) {
            Bundle bundle = new Bundle();
            bundle.putString("external_app_name", getReferrer().getHost());
            bundle.putString("tone_id", String.valueOf(externalTone.toneId));
            AppUtils.logEvent(this, "external_app_select", bundle);
        }
        String str = this.selectionTarget;
        // selectionTarget must not be null here, because a switch on a null String throws
        // NullPointerException.
        str.getClass();
        int targetIndex = -1;
        switch (str) {
            case "SELECTION_TARGET_RINGTONE":
                targetIndex = 0;
                break;
            case "SELECTION_TARGET_SMS":
                targetIndex = 1;
                break;
            case "SELECTION_TARGET_ALARM":
                targetIndex = 2;
                break;
            case "SELECTION_TARGET_FROMEXTERNALAPP":
                targetIndex = 3;
                break;
        }
        switch (targetIndex) {
            case 0:
                // Either flag means the tone can be assigned without a download.
                if (alreadyPicked || downloaded) {
                    setRingtoneForPurpose(3, externalTone, alreadyPicked);
                    return;
                } else {
                    startDownload(externalTone, new SetRingtoneTask(this, externalTone, alreadyPicked, 0), RingtoneType.RINGTONES);
                    return;
                }
            case 1:
                if (alreadyPicked || downloaded) {
                    setRingtoneForPurpose(5, externalTone, alreadyPicked);
                    return;
                } else {
                    startDownload(externalTone, new SetRingtoneTask(this, externalTone, alreadyPicked, 1), RingtoneType.NOTIFICATIONS);
                    return;
                }
            case 2:
                if (alreadyPicked || downloaded) {
                    setRingtoneForPurpose(4, externalTone, alreadyPicked);
                    return;
                } else {
                    startDownload(externalTone, new SetRingtoneTask(this, externalTone, alreadyPicked, 2), RingtoneType.ALARM);
                    return;
                }
            case 3:
                if (alreadyPicked || downloaded) {
                    try {
                        // Marks the tone local and resolves a DOWNLOADS content URI, which is
                        // placed in the PICKED_URI extra of MainActivity.initialIntent. The result
                        // is set on the main activity, not on this one, and this activity then
                        // finishes.
                        externalTone.isLocal = true;
                        Uri resolveUri = externalTone.getContentUri(this, true, false, false, RingtoneType.DOWNLOADS);
                        Activity activity = (MainActivity) mainActivity;
                        activity.getClass();
                        try {
                            MainActivity.initialIntent.putExtra("android.intent.extra.ringtone.PICKED_URI", resolveUri);
                            activity.setResult(Activity.RESULT_OK, MainActivity.initialIntent);
                        } catch (Exception e) {
                        }
                        finish();
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
                // With no local copy, the tone is first downloaded into DOWNLOADS, and
                // PickRingtoneResultTask receives the download callback.
                startDownload(externalTone, new PickRingtoneResultTask(this, externalTone), RingtoneType.DOWNLOADS);
                return;
            default:
                // Contact target: contacts read and write permissions are checked with prompting,
                // and ExternalPermissionCallback carries both flags and the tone onward.
                checkPermissions(new String[]{"android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS"}, new ExternalPermissionCallback(this, alreadyPicked, downloaded, externalTone), false);
                return;
        }
    }
}
