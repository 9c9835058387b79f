/*
 * Runs the ringtone picker, selection mode, options menu, About and saved-tone screens under
 * Robolectric as a user would, asserting on the result handed back, system settings written,
 * activities started, files deleted and analytics logged. reset clears the shared static state,
 * places the public folders under external storage and grants audio and contacts permissions.
 * shown searches the visible view tree for a view by id and/or exact text, and tap clicks the
 * first match and settles. Tests tap the first visible select button, so the expected uri depends
 * on which tone each screen shows first.
 */
package com.lanranor.ringo.ringtones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Process;
import android.provider.Settings;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import app.ringtone2.SavedRingtonesFragment;
import app.ringtones.list.RingtoneAdapter2;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.lanranor.ringo.ringtones.activity.AboutActivity;
import com.lanranor.ringo.ringtones.activity.CategoryActivity;
import com.lanranor.ringo.ringtones.activity.MainActivity;
import com.lanranor.ringo.ringtones.activity.SavedActivity;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import storage.ToneRegistry;

/**
 * Options menu, ringtone picker, selection mode, saved tones, About, run as a user runs them.
 */
@RunWith(RobolectricTestRunner.class)
public class PickerAndScreensJobsTest {

    /**
     * The Robolectric application context, used for intents, settings and system services.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void reset() {
        ToneRegistry.tones = null;
        FirebaseAnalytics.logged.clear();
        // On a device the public tone folders lie under external storage (the FileProvider root).
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO,
                Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
    }

    /** "Modify system settings" switched on for the app (the WRITE_SETTINGS app op). */
    private void allowWriteSettings() {
        // Sets the WRITE_SETTINGS app op to allowed for this uid and package; tests that expect a
        // default to be written call this first.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
    }

    private static View shown(View root, int id, String text) {
        // A view that is not visible hides its whole subtree, so nothing under a GONE or INVISIBLE
        // parent is ever returned.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // An id of 0 matches any id and a null text matches any view; text matches only a TextView
        // with exactly that text.
        if ((id == 0 || root.getId() == id)
                && (text == null || root instanceof TextView && text.equals(((TextView) root).getText().toString()))) {
            return root;
        }
        // Pre-order search: the first matching descendant in child order wins, and null is
        // returned when none matches.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = shown(((ViewGroup) root).getChildAt(i), id, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void tap(Activity activity, int id, String text) {
        // Fails with a NullPointerException when no visible view matches.
        shown(activity.getWindow().getDecorView(), id, text).performClick();
        StartApp.settle();
    }

    private static List<String> texts(Activity activity) {
        return StartApp.texts(activity.getWindow().getDecorView());
    }

    private static Menu menu(Activity activity) {
        // The options menu lives on the toolbar that appcompat gives the action_bar id.
        return ((Toolbar) activity.findViewById(androidx.appcompat.R.id.action_bar)).getMenu();
    }

    private Intent nextStarted() {
        // Each call consumes one intent from the application's queue of started activities.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static File publicFile(String folder, String name) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(folder);
        dir.mkdirs();
        // Three bytes are written, so the file is not empty; the written file is returned.
        return Files.write(new File(dir, name).toPath(), new byte[] {1, 2, 3}).toFile();
    }

    // Ringtone picker
    @Test
    public void ringtonePickerAnswersWithThePickedTonesUri() {
        Intent picker = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER)
                .putExtra(Intent.EXTRA_REFERRER_NAME, "android-app://com.android.settings");
        MainActivity main = (MainActivity) StartApp.start(picker);
        assertTrue(texts(main).contains(main.getString(R.string.select_for_app)));
        // In picker mode the fourth bottom-navigation item is hidden and the toolbar carries no
        // options.
        assertFalse(main.bottomNavigation.getMenu().getItem(3).isVisible());
        assertEquals(0, menu(main).size());
        assertTrue(FirebaseAnalytics.logged.toString().contains("external_app_request Bundle[{external_app_name=com.android.settings}]"));

        tap(main, R.id.ringtoneSelect, null);
        ShadowActivity shadow = shadowOf(main);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The result is a content uri from the app's provider under external/Download.
        assertEquals(Uri.parse("content://com.lanranor.ringo.ringtones.provider/external/Download/morning_bell.wav"),
                shadow.getResultIntent().getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI));
        assertTrue(main.isFinishing());
    }

    // Selection mode
    @Test
    public void selectionModeAssignsThePickedToneToItsTarget() {
        allowWriteSettings();
        MainActivity main = (MainActivity) StartApp.start(new Intent(app, MainActivity.class)
                .putExtra("SELECTION_MODE", true).putExtra("SELECTION_TARGET", "SELECTION_TARGET_ALARM"));
        assertTrue(texts(main).contains("Choose a tone for: Alarm"));

        tap(main, R.id.ringtoneSelect, null);
        // The alarm default now points at the provider uri of the tone copied under Alarms.
        assertEquals(Uri.parse("content://com.lanranor.ringo.ringtones.provider/external/Alarms/morning_bell.wav"),
                RingtoneManager.getActualDefaultRingtoneUri(main, RingtoneManager.TYPE_ALARM));
        assertTrue(main.isFinishing());
    }

    @Test
    public void aCategoryOpenedInSelectionModePicksForTheSameTargetAndItsPickClosesMain() {
        allowWriteSettings();
        MainActivity main = (MainActivity) StartApp.start(new Intent(app, MainActivity.class)
                .putExtra("SELECTION_MODE", true).putExtra("SELECTION_TARGET", "SELECTION_TARGET_SMS"));
        // An id of 0 means any view whose text is exactly "Alarms".
        tap(main, 0, "Alarms");
        ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
        // Compared in full, as the request is started from the activity itself.
        assertEquals(5402, opened.requestCode);

        // Backing out of the category answers 2: the selection screen stays.
        CategoryActivity category = Robolectric.buildActivity(CategoryActivity.class, opened.intent).setup().get();
        StartApp.settle();
        category.onBackPressed();
        // Backing out of the category returns result code 2 instead of a cancel.
        assertEquals(2, shadowOf(category).getResultCode());
        shadowOf(main).receiveResult(opened.intent, 2, null);
        // A result of 2 keeps the selection screen open.
        assertFalse(main.isFinishing());

        category = Robolectric.buildActivity(CategoryActivity.class, opened.intent).setup().get();
        StartApp.settle();
        assertTrue(texts(category).contains("Choose a tone for: SMS / Notification"));
        tap(category, R.id.ringtoneSelect, null);
        assertEquals(Uri.parse("content://com.lanranor.ringo.ringtones.provider/external/Notifications/old_phone.wav"),
                RingtoneManager.getActualDefaultRingtoneUri(category, RingtoneManager.TYPE_NOTIFICATION));
        assertTrue(category.isFinishing());
        // Passing the category's own result to the main screen makes it finish too.
        shadowOf(main).receiveResult(opened.intent, shadowOf(category).getResultCode(), null);
        assertTrue(main.isFinishing());
    }

    @Test
    public void selectionNeedsATargetAndTheHeaderCancelLeavesWithoutAPick() {
        MainActivity noTarget = (MainActivity) StartApp.start(
                new Intent(app, MainActivity.class).putExtra("SELECTION_MODE", true));
        // Without a target, selection mode stays off and neither the header nor any select button
        // is shown.
        assertFalse(noTarget.selectionMode);
        assertNull(shown(noTarget.getWindow().getDecorView(), R.id.selection_header, null));
        assertNull(shown(noTarget.getWindow().getDecorView(), R.id.ringtoneSelect, null));

        MainActivity main = (MainActivity) StartApp.start(new Intent(app, MainActivity.class)
                .putExtra("SELECTION_MODE", true).putExtra("SELECTION_TARGET", "SELECTION_TARGET_RINGTONE"));
        tap(main, R.id.selection_cancel, null);
        assertTrue(main.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(main).getResultCode());
        // Write-settings is never allowed here and cancel picks nothing, so the ringtone setting
        // stays unset.
        assertNull(Settings.System.getString(app.getContentResolver(), Settings.System.RINGTONE));
    }

    // Options menu
    @Test
    public void optionsMenuOpensLinksShareRateAndClose() {
        MainActivity main = AppStartTest.launch();
        Menu menu = menu(main);
        assertFalse(menu.findItem(R.id.action_gdpr).isVisible());

        // Menu ids are kept as strings in the table and parsed back for performIdentifierAction.
        String[][] links = {
            {"" + R.id.action_home, "http://studio.example?app=ringo&org=contact#contact"},
            {"" + R.id.action_suggestion, "http://studio.example/support.html?app=ringo&org=help"},
            {"" + R.id.action_privacy_policy, "http://studio.example/privacy-policy.html"},
        };
        for (String[] link : links) {
            menu.performIdentifierAction(Integer.parseInt(link[0]), 0);
            Intent view = nextStarted();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(link[1], view.getDataString());
        }

        menu.performIdentifierAction(R.id.action_share, 0);
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("from: https://play.google.com/store/apps/details?id=com.lanranor.ringo.ringtones"));

        menu.performIdentifierAction(R.id.action_settings, 0);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Opening settings shows a dialog and stores firstUse as true in the ringoPrefs
        // preferences.
        assertTrue(main.getSharedPreferences("ringoPrefs", 0).getBoolean("firstUse", false));

        menu.performIdentifierAction(R.id.cancel, 0);
        assertTrue(main.isFinishing());
    }

    // About
    @Test
    public void aboutFromTheMenuShowsTheVersion() {
        MainActivity main = AppStartTest.launch();
        menu(main).performIdentifierAction(R.id.action_about, 0);
        // Starts the intent the menu queued and expects the About screen to answer it.
        Activity about = StartApp.start(nextStarted());
        assertTrue(about instanceof AboutActivity);
        assertEquals("About", about.getTitle().toString());
        assertTrue(texts(about).contains("Version 2.2.104"));
    }

    // Saved tones
    @Test
    public void savedTabListsDownloadedTonesBlocksThoseInUseAndDeletesTheTicked() throws Exception {
        File free = publicFile(Environment.DIRECTORY_DOWNLOADS, "morning_bell.wav");
        File inUse = publicFile(Environment.DIRECTORY_RINGTONES, "old_phone.wav");
        // The ringtone setting points at this file, so the saved list marks it "in use".
        Settings.System.putString(app.getContentResolver(), Settings.System.RINGTONE, Uri.fromFile(inUse).toString());
        MainActivity main = AppStartTest.launch();
        main.bottomNavigation.setSelectedItemId(R.id.menu_item_ringtones);
        StartApp.settle();
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(2).select();
        StartApp.settle();

        // The checkbox sits two parents above the title view, inside the same row.
        CheckBox blocked = (CheckBox) ((View) shown(main.getWindow().getDecorView(), 0, "Old Phone (in use)")
                .getParent().getParent()).findViewById(R.id.ringtoneCheck);
        assertFalse(blocked.isEnabled());
        ((View) shown(main.getWindow().getDecorView(), 0, "Morning Bell").getParent().getParent())
                .findViewById(R.id.ringtoneCheck).performClick();
        // Only the ticked free file is deleted; the one in use keeps its disabled checkbox and
        // stays.
        tap(main, R.id.deleteBtn, null);

        assertFalse(free.exists());
        assertTrue(inUse.exists());
        assertTrue(FirebaseAnalytics.logged.toString().contains("ringtone_deleted"));
        List<String> shown = texts(main);
        assertFalse(shown.contains("Morning Bell"));
        assertTrue(shown.contains("Old Phone (in use)"));
    }

    @Test
    public void selectAllTicksEveryListedToneAndDeleteWithoutSelectionDoesNothing() throws Exception {
        File file = publicFile(Environment.DIRECTORY_ALARMS, "rain_drops.wav");
        MainActivity main = AppStartTest.launch();
        main.bottomNavigation.setSelectedItemId(R.id.menu_item_ringtones);
        StartApp.settle();
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(2).select();
        StartApp.settle();
        // The saved page is the grandparent of the select-all control, and its list holds the
        // adapter whose selection is checked.
        View savedPage = (View) main.findViewById(R.id.select_all).getParent().getParent();
        RingtoneAdapter2 adapter =
                (RingtoneAdapter2) ((RecyclerView) savedPage.findViewById(R.id.ringtoneList)).getAdapter();

        // With nothing ticked, delete keeps the file and logs no deletion.
        tap(main, R.id.deleteBtn, null);
        assertTrue(file.exists());
        assertFalse(FirebaseAnalytics.logged.toString().contains("ringtone_deleted"));

        // select_all toggles: the first tap ticks the one listed tone, the second clears the
        // selection.
        tap(main, R.id.select_all, null);
        assertEquals(1, adapter.selected.size());
        tap(main, R.id.select_all, null);
        assertTrue(adapter.selected.isEmpty());
    }

    @Test
    public void savedActivityHostsTheSavedList() {
        Activity saved = StartApp.start(new Intent(app, SavedActivity.class));
        assertEquals("Saved ringtones", saved.getTitle().toString());
        // The saved list is hosted as the fragment in content_frame.
        assertTrue(((SavedActivity) saved).getSupportFragmentManager()
                .findFragmentById(R.id.content_frame) instanceof SavedRingtonesFragment);
    }
}
