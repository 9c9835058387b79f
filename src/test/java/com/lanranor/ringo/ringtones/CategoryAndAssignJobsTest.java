/*
 * Covers the category screen and the tone screen: links and ids choose which tones a category
 * lists, the filter bar sorts and filters them, and the set-as rows download a catalog tone into
 * the public folder for its type, register it with MediaStoreProvider and make it the default
 * ringtone, alarm or notification. WRITE_SETTINGS is granted through the app-op
 * Settings.System.canWrite reads, and READ_MEDIA_AUDIO through the shadow application; refusals
 * end in a toast or an alert. Each test clears the catalog, installs MediaStoreProvider under the
 * media authority and marks the first launch done before opening a screen.
 */
package com.lanranor.ringo.ringtones;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Process;
import android.widget.TextView;
import androidx.test.platform.app.InstrumentationRegistry;
import com.lanranor.ringo.ringtones.activity.CategoryActivity;
import com.lanranor.ringo.ringtones.activity.RingtoneActivity;
import device.MediaStoreProvider;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import storage.ToneRegistry;

/**
 * Category screen, set as default ringtone / alarm / notification, download as; on the sample store
 * and the MediaStore stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CategoryAndAssignJobsTest {
    /**
     * The audio-reading runtime permission, granted or denied per test through the shadow
     * application.
     */
    private static final String AUDIO = "android.permission.READ_MEDIA_AUDIO";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        ToneRegistry.tones = null;
        // Registers MediaStoreProvider under the media authority, so the app's media queries and
        // inserts and dataOf all reach it.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // commit writes synchronously; with first_launch false, start-up takes the later-launch
        // path AppStartTest checks.
        app.getSharedPreferences("profile", 0).edit().putBoolean("first_launch", false).commit();
    }

    private Activity open(Intent intent) {
        Activity front = StartApp.start(intent);
        // Fails the test at once if no activity ends up in front.
        assertTrue(front != null);
        return front;
    }

    private Activity category(int id) {
        return open(new Intent(app, CategoryActivity.class).putExtra("id", id));
    }

    private Activity tone(int id) {
        // Tone screens open with audio permission granted;
        // storageRefusedDownloadsNothingAndShowsTheError takes it away afterwards.
        shadowOf(app).grantPermissions(AUDIO);
        return open(new Intent(app, RingtoneActivity.class).putExtra("id", id));
    }

    /** Those of the names the screen shows, in the order shown. */
    private static List<String> shown(Activity activity, String... names) {
        List<String> out = new ArrayList<>();
        for (String text : StartApp.texts(activity.getWindow().getDecorView())) {
            // Filters by membership, so the result keeps on-screen order and leaves out names not
            // shown: passing three names of which two are shown yields those two.
            if (Arrays.asList(names).contains(text)) {
                out.add(text);
            }
        }
        return out;
    }

    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        StartApp.settle();
    }

    private static AlertDialog dialog() {
        // The latest framework AlertDialog, used to press the rationale's negative button or pick
        // a list item.
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    /** The texts of the dialog in front (the app's alerts are AppCompat dialogs). */
    private static List<String> dialogTexts() {
        // Reading the whole decor view takes in the dialog's message as well as its buttons.
        return StartApp.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** WRITE_SETTINGS as the settings screen grants it: Settings.System.canWrite reads this app-op. */
    private void canWrite(boolean allowed) {
        // Allowed maps to MODE_ALLOWED and refused to MODE_ERRORED, both for this app's uid and
        // package.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                Process.myUid(), app.getPackageName(), allowed ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    private String dataOf(Uri uri) {
        // Reads the _data column, the file path the MediaStore row points at; try-with-resources
        // closes the cursor even when the assertion fails.
        try (Cursor cursor = app.getContentResolver().query(uri, new String[] {"_data"}, null, null, null)) {
            // A URI with no row fails here instead of reading from an empty cursor.
            assertTrue(cursor.moveToFirst());
            return cursor.getString(0);
        }
    }

    private static File save(String folder, String name) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(folder);
        dir.mkdirs();
        // Writes a one-byte file into the public folder, creating it first, and returns the file.
        return Files.write(new File(dir, name).toPath(), new byte[] {1}).toFile();
    }

    // a category link opens the category's tones; a new link reloads the screen with the other category.
    @Test
    public void categoryLinkListsItsTonesAndANewLinkReloads() {
        // cat=1 is Classic, holding Morning Bell and Old Phone but not Rain Drops.
        Activity screen = open(new Intent(Intent.ACTION_VIEW, Uri.parse("ringoapp://ringo/ringo/linkcat.html?cat=1")));
        assertTrue(screen instanceof CategoryActivity);
        assertEquals("Classic", screen.getTitle().toString());
        assertEquals(Arrays.asList("Morning Bell", "Old Phone"), shown(screen, "Morning Bell", "Old Phone", "Rain Drops"));

        // callActivityOnNewIntent delivers the second link to the same activity, which must reload
        // for category 3 instead of keeping category 1.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(screen,
                new Intent(Intent.ACTION_VIEW, Uri.parse("ringoapp://ringo/ringo/linkcat.html?cat=3")));
        StartApp.settle();
        assertEquals("Nature", screen.getTitle().toString());
        assertEquals(Arrays.asList("Rain Drops"), shown(screen, "Morning Bell", "Rain Drops"));
    }

    @Test
    @Config(qualifiers = "h1200dp") // room for the panel and the whole list
    public void filterBarSortsByNameDropsExplicitTonesAndFiltersByDuration() {
        // Category 2 holds the two tones compared below, and shown lists only these names.
        Activity screen = category(2);
        String[] both = {"(E) Silly Burp", "Bird Song"};
        // After one reset tap the filter panel is visible, 0 being View.VISIBLE.
        tap(screen, R.id.reset_button);
        assertEquals(0, screen.findViewById(R.id.filter_panel).getVisibility());
        tap(screen, R.id.name_sort_button);
        assertEquals(Arrays.asList("(E) Silly Burp", "Bird Song"), shown(screen, both));
        tap(screen, R.id.name_sort_button);
        assertEquals(Arrays.asList("Bird Song", "(E) Silly Burp"), shown(screen, both));
        // filter_switch drops the explicit tone (E) Silly Burp.
        tap(screen, R.id.filter_switch);
        assertEquals(Arrays.asList("Bird Song"), shown(screen, both));
        // After two reset taps the explicit filter is off again, since later checks see both
        // tones.
        tap(screen, R.id.reset_button);
        tap(screen, R.id.reset_button);
        // The radio is labelled with a duration, and only (E) Silly Burp falls in that range.
        assertEquals("0:02", ((TextView) screen.findViewById(R.id.radio_date_added)).getText().toString());
        tap(screen, R.id.radio_date_added); // 00:02 to 00:02
        assertEquals(Arrays.asList("(E) Silly Burp"), shown(screen, both));
        tap(screen, R.id.radio_date_added); // a second tap clears the filter
        assertEquals(2, shown(screen, both).size());
    }

    @Test
    public void shareCategorySendsItsLink() {
        Activity screen = category(3);
        // clickMenuItem runs the options item handler for the share action without opening the
        // menu.
        shadowOf(screen).clickMenuItem(R.id.action_share_category);
        StartApp.settle();
        // The ACTION_SEND is wrapped in a chooser; the inner intent carries the category link in
        // EXTRA_TEXT.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The sent text doubles as the assertion message so a failure shows it; only cat=3 is
        // checked, not the whole link.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT), send.getStringExtra(Intent.EXTRA_TEXT).contains("cat=3"));
    }

    // Negative ids list the device's built-in tones of RingtoneManager type -id; tones on the external volume are
    // left out.
    @Test
    public void negativeCategoryListsSystemTonesOfThatType() throws Exception {
        // saved_ping is this file's name without extension and must not appear among the listed
        // tones.
        save(Environment.DIRECTORY_NOTIFICATIONS, "saved_ping.wav");
        // TYPE_NOTIFICATION is 2, so the category id is -2.
        Activity screen = category(-RingtoneManager.TYPE_NOTIFICATION);
        String[] tones = {"Andromeda", "Orion", "Ping", "Chime", "Sunrise", "saved_ping"};
        // Of the candidate names only Chime and Ping are shown, in that order.
        assertEquals(Arrays.asList("Chime", "Ping"), shown(screen, tones));
    }

    @Test
    public void deviceScanListsTheDeviceAudioOnceStorageIsGranted() throws Exception {
        save(Environment.DIRECTORY_MUSIC, "my_song.mp3");
        save(Environment.DIRECTORY_MUSIC, "morning_bell.wav"); // a catalog tone's file: left out
        shadowOf(app).grantPermissions(AUDIO);
        // Category -5 is the device scan the test name refers to.
        Activity screen = category(-5);
        // my_song is listed under its file name without extension; Andromeda is not part of this
        // scan.
        assertEquals(Arrays.asList("my_song"), shown(screen, "my_song", "morning_bell", "Andromeda"));
    }

    @Test
    public void deviceScanDeniedShowsAToast() {
        shadowOf(app).denyPermissions(AUDIO);
        Activity screen = category(-5);
        // After the rationale is dismissed the screen reports the refusal with the
        // category_storage_denied toast.
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // the rationale: not now
        StartApp.settle();
        assertEquals(screen.getString(R.string.category_storage_denied), ShadowToast.getTextOfLatestToast());
    }

    // the catalog tone is downloaded to Ringtones, the app sends the user to grant WRITE_SETTINGS, and on
    // return the tone's MediaStore URI becomes the default ringtone.
    @Test
    public void setAsRingtoneDownloadsAsksWriteSettingsAndSetsTheDefault() {
        // With writing refused, the default row sends the user to MANAGE_WRITE_SETTINGS for this
        // package and sets nothing yet.
        canWrite(false);
        Activity screen = tone(101);
        tap(screen, R.id.default_row);
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals("android.settings.action.MANAGE_WRITE_SETTINGS", settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE));

        canWrite(true);
        // The settings screen comes back with RESULT_CANCELED even though writing is now allowed,
        // so the screen must check canWrite on return rather than the result code.
        shadowOf(screen).receiveResult(settings, Activity.RESULT_CANCELED, null);
        StartApp.settle();
        Uri set = RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE);
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_RINGTONES),
                "morning_bell.wav");
        // The default points at the MediaStore row whose _data is tone 101's file,
        // morning_bell.wav, in the public Ringtones folder.
        assertEquals(file.getAbsolutePath(), dataOf(set));
        // A non-empty file shows the download wrote the tone's bytes.
        assertTrue(file.length() > 0);
        assertEquals(screen.getString(R.string.set_done), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void writeSettingsStillRefusedShowsAnAlertAndSetsNothing() {
        canWrite(false);
        Activity screen = tone(101);
        tap(screen, R.id.default_row);
        // The result arrives with writing still refused, so nothing is set and the
        // write_settings_needed alert shows.
        shadowOf(screen).receiveResult(shadowOf(app).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        StartApp.settle();
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE));
        assertTrue(dialogTexts().contains(screen.getString(R.string.write_settings_needed)));
    }

    @Test
    public void setAsAlarmAndNotificationUseTheirFoldersAndTypes() {
        canWrite(true);
        Activity screen = tone(104);
        // Each row downloads into its own public folder, Alarms or Notifications, and sets only
        // its own type; the ringtone default stays unset.
        tap(screen, R.id.alarm_row);
        tap(screen, R.id.notification_row);
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_ALARMS),
                "rain_drops.wav").getAbsolutePath(),
                dataOf(RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_ALARM)));
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_NOTIFICATIONS),
                "rain_drops.wav").getAbsolutePath(),
                dataOf(RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_NOTIFICATION)));
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE));
    }

    // Setting the same tone again: MediaStore already holds the file, so its row is looked up by path.
    @Test
    public void settingAToneAgainReusesItsMediaStoreRow() {
        canWrite(true);
        Activity screen = tone(101);
        tap(screen, R.id.default_row);
        Uri first = RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE);
        // Clearing the default proves the second tap sets it again rather than leaving the old
        // value.
        RingtoneManager.setActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE, null);
        tap(screen, R.id.default_row);
        // The same row id both times shows the existing row for the path is reused, not a second
        // one added.
        assertEquals(ContentUris.parseId(first),
                ContentUris.parseId(RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE)));
    }

    @Test
    public void systemAndDeviceTonesAreSetWithoutDownload() throws Exception {
        canWrite(true);
        shadowOf(app).grantPermissions(AUDIO);
        Uri system = Uri.parse("content://media/internal/audio/media/5");
        Activity screen = open(new Intent(app, RingtoneActivity.class).putExtra("is_system_tone", true)
                .putExtra("title", "Sunrise").putExtra("uri", system.toString()).putExtra("type", 4));
        tap(screen, R.id.default_row);
        // The system tone's internal media URI becomes the default exactly as given.
        assertEquals(system, RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE));

        File song = save(Environment.DIRECTORY_MUSIC, "my_song.mp3");
        // A device tone carries its file path in the uri extra; the alarm default then points at a
        // row whose _data is that path.
        screen = open(new Intent(app, RingtoneActivity.class).putExtra("is_external_tone", true)
                .putExtra("title", "my_song").putExtra("uri", song.getAbsolutePath()));
        tap(screen, R.id.alarm_row);
        assertEquals(song.getAbsolutePath(),
                dataOf(RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_ALARM)));
    }

    @Test
    public void storageRefusedDownloadsNothingAndShowsTheError() {
        canWrite(true);
        Activity screen = tone(101);
        // The permission is taken away after the screen opened, so it is the tap that triggers the
        // request.
        shadowOf(app).denyPermissions(AUDIO);
        tap(screen, R.id.default_row);
        // Refusing in the rationale dialog stops the download before any file is written.
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        StartApp.settle();
        assertFalse(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_RINGTONES),
                "morning_bell.wav").exists());
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE));
        // The dialog texts double as the assertion message so a failure shows what the dialog
        // held.
        assertTrue(dialogTexts().toString(), dialogTexts().toString().contains("Permissions not granted"));
    }

    // "Download as" alarm saves the tone's file in the public Alarms folder.
    @Test
    public void downloadAsAlarmSavesTheFileInAlarms() throws Exception {
        Activity screen = tone(104);
        // The download row opens a list dialog; item 1 is the alarm choice, as the Alarms folder
        // checked below shows.
        tap(screen, R.id.download_row);
        shadowOf(dialog()).clickOnItem(1);
        StartApp.settle();
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_ALARMS),
                "rain_drops.wav");
        // Byte-for-byte equal to the catalog's stored file under stubs/store, a path relative to
        // the test's working directory.
        assertArrayEquals(Files.readAllBytes(new File("stubs/store/tones/rain_drops.wav").toPath()),
                Files.readAllBytes(saved.toPath()));
        assertEquals(screen.getString(R.string.download_done), ShadowToast.getTextOfLatestToast());
    }
}
