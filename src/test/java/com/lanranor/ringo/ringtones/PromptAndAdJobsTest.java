/*
 * Robolectric tests that drive CategoryActivity, MainActivity and RingtoneActivity through the
 * rate prompt, runtime permission requests, error dialogs and the ad paths. Each step then checks
 * the latest dialog, toast, started intent, shared preferences or the recorded analytics, log and
 * error lists. Before each test, reset clears the static lists and registries that would otherwise
 * carry entries from one test into the next. After each test, restore reloads remote config and
 * drops the store folder property. The helpers wrap StartApp so the main looper and background
 * work finish before any assertion, and each dialog is read right after the action that shows it.
 */
package com.lanranor.ringo.ringtones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import androidx.recyclerview.widget.RecyclerView;
import app.ads.AnalyticsTracker;
import app.ads.AppOpenManager;
import app.lifecycle.LifecycleAdapter;
import app.ringtone.RingtoneItem;
import app.ringtone3.PermissionCallback;
import app.ringtone3.RingtoneAssignActivity;
import app.ui.AppUtils;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.lanranor.ringo.ringtones.activity.CategoryActivity;
import com.lanranor.ringo.ringtones.activity.MainActivity;
import com.lanranor.ringo.ringtones.activity.RingtoneActivity;
import configdata.ConfigEntries;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import logging.EventRecorder;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import remoteconfig.RemoteConfig;
import reporting.ErrorReporter;
import storage.ToneRegistry;
import tonestore.ToneStore;

/** Rate prompt, runtime permissions, errors and ads (stand-in never fills), run as a user runs them. */
@RunWith(RobolectricTestRunner.class)
public class PromptAndAdJobsTest {
    /**
     * The media-audio read permission, which the device category (id -5) is expected to request on
     * its own.
     */
    private static final String AUDIO = "android.permission.READ_MEDIA_AUDIO";
    private static final String CONTACTS = "android.permission.READ_CONTACTS";
    /**
     * One day in milliseconds, used to age install and reminder timestamps; for example, 4 * DAY
     * is 345,600,000 ms.
     */
    private static final long DAY = TimeUnit.DAYS.toMillis(1);

    /**
     * The application Robolectric builds for the test, so starting activities, reading preferences
     * and popping started intents all go through it.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The same preferences file the screens read for the rate counters and reward timestamps, so
     * writes here change what the activities decide.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("ringoPrefs", 0);

    /**
     * Runs before every test so counters, logged events and loaded tones left by an earlier test
     * cannot satisfy this test's assertions.
     */
    @Before
    public void reset() {
        // Dropped so that no tones loaded by an earlier test remain.
        ToneRegistry.tones = null;
        AnalyticsTracker.instance = null;
        // App-open ad flags start false, so no earlier test's ad state blocks or changes this
        // test's screens.
        AppOpenManager.isShowingAd = false;
        AppUtils.appOpenAdSuppressed = false;
        FirebaseAnalytics.logged.clear();
        EventRecorder.messages.clear();
        ErrorReporter.reports.clear();
        // Every media source reports 3000 ms of audio and no preparation delay, so a tapped
        // preview is ready at once and ends after three seconds of looper time.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        // Marks the first launch as already past in the profile preferences before any screen
        // starts.
        app.getSharedPreferences("profile", 0).edit().putBoolean("first_launch", false).commit();
    }

    @After
    public void restore() {
        // Runs after each test, because config() writes values into the shared RemoteConfig
        // instance that would otherwise stay for the next test.
        RingtoneAssignActivity.fetchRemoteConfig();
        // Removes the store folder that the missing-tone test points ToneStore at, so later tests
        // use the default location.
        System.clearProperty(ToneStore.DIR_PROPERTY);
    }

    /** Remote-config values for this test; each screen's start reloads the defaults, so they are put back after it. */
    private void config(String... keyValues) throws Exception {
        // Pairs up the arguments as key, value; ("banner_ad_active", "true") gives
        // {"banner_ad_active":"true"}. An odd count fails with an index error on the missing
        // value.
        JSONObject values = new JSONObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            values.put(keyValues[i], keyValues[i + 1]);
        }
        // Wraps the checked exceptions of the config calls in IllegalStateException so the same
        // work can run as a plain Runnable from a lifecycle callback.
        Runnable put = () -> {
            try {
                RemoteConfig.getInstance().defaultsStore.put(new ConfigEntries(values, null, null, null));
                RemoteConfig.getInstance().finishDefaults();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        };
        // Applied once right away, so code that reads the config before any screen exists already
        // sees the test values.
        put.run();
        // Registered on the application and never removed here, so within the test every later
        // activity creation applies the values again.
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            // onActivityPostCreated runs after the activity's onCreate has returned, so these
            // values overwrite the defaults the screen reloaded while it was being created.
            @Override public void onActivityPostCreated(Activity a, Bundle b) { put.run(); }
            @Override public void onActivityCreated(Activity a, Bundle b) { }
            @Override public void onActivityStarted(Activity a) { }
            @Override public void onActivityResumed(Activity a) { }
            @Override public void onActivityPaused(Activity a) { }
            @Override public void onActivityStopped(Activity a) { }
            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            @Override public void onActivityDestroyed(Activity a) { }
        });
    }

    private CategoryActivity category(int id) {
        // StartApp.start follows any activity the category opens and returns the one in front; the
        // cast assumes the category stays in front.
        return (CategoryActivity) StartApp.start(new Intent(app, CategoryActivity.class).putExtra("id", id));
    }

    /**
     * The row is a child index among the rows laid out, not an adapter position.
     */
    private static void tapPlay(Activity activity, int row) {
        RecyclerView list = activity.findViewById(R.id.list_recycler);
        list.getChildAt(row).findViewById(R.id.ringtonePlay).performClick();
        StartApp.settle();
    }

    private static Dialog dialog() {
        // Returns the last dialog shown, or null if none has been shown.
        return ShadowDialog.getLatestDialog();
    }

    private static List<String> texts(Dialog dialog) {
        return StartApp.texts(dialog.getWindow().getDecorView());
    }

    /**
     * Handles both framework and AppCompat alert dialogs; any other Dialog type fails the cast.
     * The which argument is one of the DialogInterface.BUTTON_* constants.
     */
    private static void press(Dialog dialog, int which) {
        Button button = dialog instanceof android.app.AlertDialog
                ? ((android.app.AlertDialog) dialog).getButton(which)
                : ((androidx.appcompat.app.AlertDialog) dialog).getButton(which);
        button.performClick();
        StartApp.settle();
    }

    /** The system's answer to a permission request, as it reaches the activity. */
    private static void answer(Activity activity, int requestCode, String[] permissions, int... results) {
        // Builds the result intent that Activity uses for permission answers; a result of -1 is
        // PERMISSION_DENIED and 0 is PERMISSION_GRANTED.
        Intent data = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", permissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        // The "@android:requestPermissions:" who-string makes Activity route this result to
        // onRequestPermissionsResult with the given request code.
        shadowOf(activity).internalCallDispatchActivityResult(
                "@android:requestPermissions:", requestCode, Activity.RESULT_OK, data);
        StartApp.settle();
    }

    private Intent nextStarted() {
        // Pops the next intent from the application's queue of started activities, so each call
        // consumes one.
        return shadowOf(app).getNextStartedActivity();
    }

    // Rate prompt

    @Test
    public void ratePromptAfterEnoughPlaysAndDaysLeadsToTheStoreListing() {
        long now = System.currentTimeMillis();
        // Four days since install and five plays meet the thresholds, so the next finished preview
        // should bring up the prompt.
        prefs.edit().putLong("install_timestamp", now - 4 * DAY).putInt("tone_use_count", 5).commit();
        CategoryActivity activity = category(1);
        tapPlay(activity, 0);
        // Advances the looper clock past the 3000 ms preview length, so the playback ends and the
        // prompt appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        Dialog rate = dialog();
        assertTrue(texts(rate).contains(activity.getString(R.string.rate_question)));
        // The flag is set as soon as the prompt shows, which keeps it from showing again.
        assertTrue(prefs.getBoolean("firstUse", false));
        press(rate, DialogInterface.BUTTON_POSITIVE);
        Dialog store = dialog();
        assertTrue(texts(store).contains(activity.getString(R.string.major_rate_suggest)));
        press(store, DialogInterface.BUTTON_POSITIVE);
        Intent listing = nextStarted();
        assertEquals(Intent.ACTION_VIEW, listing.getAction());
        // The store listing is a market URI built from the app's own package name.
        assertEquals(Uri.parse("market://details?id=" + app.getPackageName()), listing.getData());
        assertTrue(FirebaseAnalytics.logged.contains("event good_rate null"));
    }

    @Test
    public void noRatePromptBeforeEnoughPlaysAndDaysOrOnceShown() {
        CategoryActivity activity = category(1);
        long now = System.currentTimeMillis();
        // Four plays is one too few, even with four days passed.
        prefs.edit().putLong("install_timestamp", now - 4 * DAY).putInt("tone_use_count", 4).commit();
        assertFalse(activity.shouldShowRatePrompt());
        // Five plays but only two days since install is still too early. The day limit therefore
        // lies above two and at most four days.
        prefs.edit().putLong("install_timestamp", now - 2 * DAY).putInt("tone_use_count", 5).commit();
        assertFalse(activity.shouldShowRatePrompt());
        prefs.edit().putLong("install_timestamp", now - 4 * DAY).commit();
        assertTrue(activity.shouldShowRatePrompt());
        // Once firstUse is true the prompt is suppressed, whatever the counts.
        prefs.edit().putBoolean("firstUse", true).commit();
        assertFalse(activity.shouldShowRatePrompt());
    }

    @Test
    public void remindLaterAsksAgainOnceTheReminderHasPassed() {
        CategoryActivity activity = category(1);
        activity.showFirstUseDialog(0, true);
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        press(dialog(), DialogInterface.BUTTON_NEGATIVE);
        long reminder = prefs.getLong("rate_reminder", 0);
        // "Remind later" stores a reminder seven days ahead; the comparison allows one minute of
        // drift between the write and this check.
        assertTrue(Math.abs(reminder - System.currentTimeMillis() - 7 * DAY) < 60_000);
        assertTrue(FirebaseAnalytics.logged.contains("event remind_rate null"));
        assertTrue(prefs.getBoolean("firstUse", false));

        // A reminder 1 ms in the past, with firstRun set, makes the next app start clear firstUse,
        // so the prompt becomes eligible again.
        prefs.edit().putBoolean("firstRun", true).putLong("rate_reminder", System.currentTimeMillis() - 1).commit();
        AppStartTest.launch();
        assertFalse(prefs.contains("firstUse"));
    }

    @Test
    public void noLeadsToFeedbackAndTheMenuPromptsYesToTheStore() {
        CategoryActivity activity = category(1);
        // With the second argument false, a negative answer goes to the apology dialog, whose
        // positive button opens the feedback page.
        activity.showFirstUseDialog(0, false);
        press(dialog(), DialogInterface.BUTTON_NEGATIVE);
        Dialog sorry = dialog();
        assertTrue(texts(sorry).contains(activity.getString(R.string.pick_best_rate_suggest)));
        press(sorry, DialogInterface.BUTTON_POSITIVE);
        assertTrue(FirebaseAnalytics.logged.contains("event bad_rate null"));
        assertEquals("http://vendor.example/support.html?app=ringo&org=feedback", nextStarted().getDataString());

        // A positive answer on the same prompt opens a market link directly, with no second
        // dialog.
        activity.showFirstUseDialog(0, false);
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("market", nextStarted().getData().getScheme());
    }

    // Runtime permissions

    @Test
    public void deniedAudioPermissionIsExplainedAskedAndLeadsToAppSettings() {
        // The device category shows the audio rationale as soon as it opens.
        CategoryActivity activity = category(-5);
        Dialog rationale = dialog();
        assertTrue(texts(rationale).contains(activity.getString(R.string.rationale_audio)));
        press(rationale, DialogInterface.BUTTON_POSITIVE);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Only the audio permission is requested.
        assertEquals(Arrays.asList(AUDIO), Arrays.asList(request.requestedPermissions));

        // A denial shows a toast and then the denied dialog, whose positive button opens this
        // app's details page in system settings for a result.
        answer(activity, request.requestCode, request.requestedPermissions, -1);
        assertEquals(activity.getString(R.string.category_storage_denied), ShadowToast.getTextOfLatestToast());
        Dialog denied = dialog();
        assertTrue(texts(denied).contains(activity.getString(R.string.storage_denied)));
        press(denied, DialogInterface.BUTTON_POSITIVE);
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.intent.getAction());
        assertEquals("package:" + app.getPackageName(), settings.intent.getDataString());
        assertEquals(312, settings.requestCode);
        // The callback is removed once its result has been delivered.
        assertTrue(activity.permissionCallbacks.isEmpty());
    }

    @Test
    public void notNowOnTheRationaleAsksNothingAndTheCallbackHearsTheDenial() {
        // Declining the rationale requests nothing, yet the category still shows the denial toast.
        CategoryActivity activity = category(-5);
        press(dialog(), DialogInterface.BUTTON_NEGATIVE);
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertEquals(activity.getString(R.string.category_storage_denied), ShadowToast.getTextOfLatestToast());
    }

    /** Records what a permission check hands back. */
    static final class Heard implements PermissionCallback {
        /**
         * Each call appends Arrays.toString of the result codes, so one denial reads "[-1]".
         */
        final List<String> results = new ArrayList<>();
        /**
         * The value shouldShowRationale returns. When it is true the denial gets no extra dialog,
         * as the second request shows.
         */
        boolean explains;

        @Override
        public void onPermissionResult(String[] permissions, int[] results) {
            this.results.add(Arrays.toString(results));
        }

        @Override
        public boolean shouldShowRationale(String permission) {
            return explains;
        }
    }

    @Test
    public void eachResultGoesToTheCallbackOfItsRequestCode() {
        CategoryActivity activity = category(1);
        String[] contacts = {CONTACTS};
        Heard first = new Heard();
        Heard second = new Heard();
        // Request codes count up from 0 per activity: this request gets 0 and the next one gets 1.
        activity.checkPermissions(contacts, first, false);
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        answer(activity, 0, contacts, -1);
        assertEquals(Arrays.asList("[-1]"), first.results);
        assertTrue(texts(dialog()).contains(activity.getString(R.string.contacts_denied)));

        second.explains = true;
        activity.checkPermissions(contacts, second, false);
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        int dialogs = ShadowDialog.getShownDialogs().size();
        // The result for code 1 reaches only the second callback, and with explains true no new
        // dialog appears.
        answer(activity, 1, contacts, -1);
        assertEquals(Arrays.asList("[-1]"), second.results);
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        // A second answer on code 0 no longer reaches the first callback, because its entry was
        // removed after the first answer.
        answer(activity, 0, contacts, -1);
        assertEquals(Arrays.asList("[-1]"), first.results);

        // With the permission already granted, the callback is told "[0]" at once and no new
        // request is made, so the last request code stays 1.
        shadowOf(app).grantPermissions(CONTACTS);
        Heard granted = new Heard();
        activity.checkPermissions(contacts, granted, false);
        assertEquals(Arrays.asList("[0]"), granted.results);
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
    }

    // Errors

    @Test
    public void aToneTheStoreLacksShowsTheErrorDialogWithoutTheStoreNameAndIsReported() throws Exception {
        // A temporary store holds a catalog file that lists one tone whose audio key has no file.
        // The nanoTime suffix keeps the key unique between runs.
        File store = Files.createTempDirectory("store").toFile();
        String key = "tones/amazonaws-gone-" + System.nanoTime() + ".wav";
        Files.writeString(new File(store, "ringtones1-en.json").toPath(),
                "{\"categories\":[{\"index\":1,\"title\":\"Lost\"}],\"tones\":[{\"id\":901,\"title\":\"Gone\","
                + "\"key\":\"" + key + "\",\"duration\":\"00:01\",\"ids\":\"1\"}]}");
        // Points ToneStore at the temporary folder; restore removes the property after the test.
        System.setProperty(ToneStore.DIR_PROPERTY, store.getPath());
        CategoryActivity activity = category(1);
        tapPlay(activity, 0);
        List<String> shown = texts(dialog());
        assertTrue(shown.contains(activity.getString(R.string.error_title)));
        // The generic message shows with a leading newline, and no shown text contains the key's
        // host part.
        assertTrue(shown.contains("\n" + activity.getString(R.string.error_generic)));
        assertFalse(shown.stream().anyMatch(t -> t.contains("amazonaws")));
        // Exactly one report is sent, and it holds the exception name and the full missing key.
        assertEquals(1, ErrorReporter.reports.size());
        assertTrue(ErrorReporter.reports.get(0).contains("StorageException"));
        assertTrue(ErrorReporter.reports.get(0).contains("Object does not exist at location: " + key));
    }

    @Test
    public void anAlertLogsItsDismissal() {
        CategoryActivity activity = category(1);
        activity.showAlert("No space left");
        press(dialog(), DialogInterface.BUTTON_NEGATIVE);
        // Only the last recorded message is checked; it must end with "Dismiss Alert: " followed
        // by the alert text.
        String last = EventRecorder.messages.get(EventRecorder.messages.size() - 1);
        assertTrue(last.endsWith("Dismiss Alert: No space left"));
    }

    // Ads

    @Test
    public void withAdsOnAndNoneFillingTheContentShowsWithoutThem() throws Exception {
        // Turns on the banner ad, sets the native-ad frequency key and turns on the app-open ad.
        config("banner_ad_active", "true", "native_advanced_ad_frequency_2", "1", "app_open_ad_active", "true");
        CategoryActivity category = category(1);
        // The banner view is attached as the container's first child, but the container stays GONE
        // because no ad is loaded.
        assertSame(category.bannerAd, category.adContainer.getChildAt(0));
        assertEquals(View.GONE, category.adContainer.getVisibility());
        RecyclerView list = category.findViewById(R.id.list_recycler);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(0, list.getAdapter().getItemViewType(1));

        // Opening the tone screen adds exactly one posted entry, of kind 6, and the screen keeps
        // running.
        int posted = RingoApplication.analyticsHelper.posted.size();
        Activity tone = StartApp.start(new Intent(app, RingtoneActivity.class).putExtra("id", 101));
        assertFalse(tone.isFinishing());
        assertEquals(posted + 1, RingoApplication.analyticsHelper.posted.size());
        assertEquals(6, RingoApplication.analyticsHelper.posted.get(posted).kind);
    }

    @Test
    public void rewardGateBeforeSpecialCategoriesGoesOnWhenNoAdLoads() throws Exception {
        // Both reward ad types are tried, and the gate must let the special category (id -1)
        // through each time.
        for (String rewardedType : new String[]{"false", "true"}) {
            config("ad_reward_active", "true", "rewarded_categories_ad_type", rewardedType);
            CategoryActivity special = category(-1);
            assertTrue(special.contentUnlocked);
            assertEquals(View.GONE, special.loadingView.getVisibility());
            assertFalse(special.isFinishing());
            // No timestamp for a shown ad is stored, because none was shown.
            assertFalse(prefs.contains("LAST_DISPLAYED_ADS"));

            // Behind the gate, the device category still asks for audio access.
            CategoryActivity device = category(-5);
            assertTrue(texts(dialog()).contains(device.getString(R.string.rationale_audio)));
        }
    }

    @Test
    public void theRewardUnlocksForTheRewardDurationAndAsksForStorageOnTheDeviceCategory() throws Exception {
        config("ad_reward_active", "true");
        CategoryActivity device = category(-5);
        // Puts the screen back into its locked, loading state so the reward call below has
        // something to undo.
        device.loadingView.setVisibility(View.VISIBLE);
        device.contentUnlocked = false;
        int dialogs = ShadowDialog.getShownDialogs().size();
        // The reward callback is called directly with a null reward item.
        new LifecycleAdapter(device, 15).onUserEarnedReward(null);
        assertTrue(device.contentUnlocked);
        assertEquals(View.GONE, device.loadingView.getVisibility());
        assertFalse(device.isRewardActive());
        // The reward shows exactly one new dialog, the audio rationale.
        assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());
        assertTrue(texts(dialog()).contains(device.getString(R.string.rationale_audio)));

        // isRewardActive is false right after the reward and true once LAST_DISPLAYED_ADS is two
        // days back.
        prefs.edit().putLong("LAST_DISPLAYED_ADS", System.currentTimeMillis() - 2 * DAY).commit();
        assertTrue(device.isRewardActive());
    }

    @Test
    public void rewardDialogsCountDownToTheAdOrClose() throws Exception {
        CategoryActivity activity = category(-1);
        boolean[] told = {false};
        AppUtils.showLoadingDialog(activity, "Unlocking", () -> told[0] = true);
        Dialog countdown = dialog();
        assertTrue(texts(countdown).contains("Unlocking"));
        // Polls in real time for up to 100 × 100 ms = 10 s, letting the looper run each round,
        // until the countdown calls back.
        for (int i = 0; i < 100 && !told[0]; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(told[0]);
        assertFalse(countdown.isShowing());

        AppUtils.showLoadingDialog(activity, "Unlocking", () -> told[0] = false);
        // The close button finishes the activity without running the callback, so told[0] stays
        // true.
        dialog().findViewById(R.id.close_button).performClick();
        assertTrue(activity.isFinishing());
        assertTrue(told[0]);

        CategoryActivity gate = category(-1);
        gate.showRewardDialog();
        Dialog reward = dialog();
        // The reward dialog shows the ad_reward_message text from remote config, and its negative
        // button finishes the gate activity.
        assertTrue(texts(reward).contains(RemoteConfig.getInstance().getString("ad_reward_message")));
        press(reward, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(gate.isFinishing());
    }

    @Test
    public void theInterstitialAfterAnAssignmentFindsNoAdAndTheScreenStays() {
        MainActivity main = AppStartTest.launch();
        RingtoneItem tone = new RingtoneItem();
        tone.uri = Uri.parse("content://media/internal/audio/media/7");
        // The assignment shows the done toast. After 2200 ms of looper time no dialog has been
        // shown at all and the main screen is still open.
        main.assignRingtone(3, tone, true);
        assertEquals(main.getString(R.string.set_done), ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2200));
        assertNull(dialog());
        assertFalse(main.isFinishing());
    }
}
