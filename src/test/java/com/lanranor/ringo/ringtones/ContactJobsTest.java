/*
 * Drives the app's contact and default-tone screens under Robolectric as a user would, then checks
 * the contacts provider, the listed rows, dialogs, toasts and logged analytics events. setUp
 * resets static state that outlives a test: the FileProvider root cache, ToneRegistry.tones and
 * FirebaseAnalytics.logged. It then registers the contacts and media providers, grants permissions
 * and places the public tone folders under external storage. Tests seed contacts or system
 * settings first and launch MainActivity after, so the screens read the seeded data. The helpers
 * call StartApp.settle after each action so queued work runs before the next lookup, and follow
 * drains earlier recorded starts so the next query sees only new ones.
 */
package com.lanranor.ringo.ringtones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.view.View;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import app.ringtone.ContactRingtone;
import app.ringtone2.ContactRingtonesFragment;
import app.ringtone2.DefaultRingtonesFragment2;
import app.ringtone2.RingtonePagerAdapter;
import app.ringtones.list.SectionHeader;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.lanranor.ringo.ringtones.activity.MainActivity;
import com.lanranor.ringo.ringtones.activity.RingtoneActivity;
import device.ContactsProvider;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import storage.ToneRegistry;

/** Set a tone as a contact's ringtone, the defaults tab, the contacts tab, on the Contacts stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ContactJobsTest {
    /**
     * Order matters: indexes 0 and 1 are the contacts permissions that the permission test denies,
     * and index 2 is the audio permission that the no-audio test denies.
     */
    static final String[] PERMISSIONS = {"android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS",
        "android.permission.READ_MEDIA_AUDIO"};
    /**
     * The provider instance registered in setUp; tests add contacts through it and read their
     * columns back with contact(id) after the app has written.
     */
    ContactsProvider contacts;

    @Before
    public void setUp() throws Exception {
        // FileProvider keeps its roots in a static cache; each test has another storage folder.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        // sCache is private and static, so it must be made accessible, and get(null) reads the
        // static value without an instance.
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        // Reset to null so each test starts from the same static registry state instead of one
        // left by an earlier test.
        ToneRegistry.tones = null;
        FirebaseAnalytics.logged.clear();
        // Registered under ContactsContract.AUTHORITY, so the app's contacts queries and updates
        // reach this instance, which is the one the assertions read.
        contacts = Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
        Robolectric.setupContentProvider(device.MediaStoreProvider.class, "media");
        // All three are granted by default; tests that need a refusal deny some afterwards with
        // denyPermissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        // On a device the public tone folders lie under external storage; Robolectric keeps them apart.
        ShadowEnvironment.setExternalStorageDirectory(folder(Environment.DIRECTORY_RINGTONES).getParentFile().toPath());
        // A device knows the audio types; RingtoneManager sets only an audio uri as a default.
        shadowOf(android.webkit.MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("wav", "audio/x-wav");
        // Every data source reports a 1000 ms duration and a 0 preparation delay, so playback can
        // prepare even though the tone files are empty.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    static File folder(String type) {
        // The directory is created on demand; mkdirs returns false when it already exists, which
        // is ignored, so repeated calls are fine.
        File dir = Environment.getExternalStoragePublicDirectory(type);
        dir.mkdirs();
        return dir;
    }

    /** A tone file as a download leaves it; its file uri. */
    static String saved(String type, String name) throws Exception {
        File file = new File(folder(type), name);
        // The file is created empty; only its presence and its name matter to the screens.
        new FileOutputStream(file).close();
        return Uri.fromFile(file).toString();
    }

    static Fragment page(MainActivity main, int index) {
        // The pager's current item is changed and settled before the fragment is read, so that
        // page's view exists when the caller looks inside it.
        ViewPager pager = AppStartTest.content(main).getView().findViewById(R.id.viewpager);
        pager.setCurrentItem(index);
        StartApp.settle();
        // The fragment at the same index as the pager item; callers use 0 for the defaults tab and
        // 1 for the contacts tab.
        return (Fragment) ((RingtonePagerAdapter) pager.getAdapter()).fragments.get(index);
    }

    /** The home button opens the device tones on their contacts tab. */
    static ContactRingtonesFragment contactsTab(MainActivity main) {
        // Selecting the home item first puts the pager on screen, so page can find it.
        main.bottomNavigation.setSelectedItemId(R.id.menu_item_home);
        StartApp.settle();
        return (ContactRingtonesFragment) page(main, 1);
    }

    static DefaultRingtonesFragment2 defaultsTab(MainActivity main) {
        main.bottomNavigation.setSelectedItemId(R.id.menu_item_home);
        StartApp.settle();
        return (DefaultRingtonesFragment2) page(main, 0);
    }

    static List<String> listed(ContactRingtonesFragment tab) {
        List<String> out = new ArrayList<>();
        // Flattens the adapter items in order into labels: a section header gives its label,
        // anything else is cast to ContactRingtone and gives its displayName.
        for (Object item : tab.adapter.items) {
            out.add(item instanceof SectionHeader ? ((SectionHeader) item).label : ((ContactRingtone) item).displayName);
        }
        return out;
    }

    static View row(ContactRingtonesFragment tab, String label) {
        // A label that is not listed gives -1, and the lookup below then fails instead of
        // returning a row.
        int position = listed(tab).indexOf(label);
        // RecyclerView creates holders only for laid-out positions, so scrolling and settling
        // first lets an off-screen row be found.
        tab.ringtoneList.scrollToPosition(position);
        StartApp.settle();
        RecyclerView.ViewHolder holder = tab.ringtoneList.findViewHolderForAdapterPosition(position);
        return holder.itemView;
    }

    /** Lets the background work come back until the condition holds (at most ten settles). */
    static boolean eventually(java.util.function.BooleanSupplier condition) {
        // Stops as soon as the condition holds; for example, true after the third settle ends the
        // loop after three settles, and the final check decides the result after ten.
        for (int i = 0; i < 10 && !condition.getAsBoolean(); i++) {
            StartApp.settle();
        }
        return condition.getAsBoolean();
    }

    static void tap(View parent, int id) {
        parent.findViewById(id).performClick();
        StartApp.settle();
    }

    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StartApp.settle();
    }

    /** Starts what the app asked to start and returns the activity that answers it, its earlier starts consumed. */
    static Activity follow(Intent intent) {
        // Drains the application's queue of started intents, so a later getNextStartedActivity
        // returns only starts made after this call.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // already answered
        }
        Activity activity = StartApp.start(intent);
        // Drains the for-result starts made while the activity started, so the next query returns
        // the one a tap causes.
        while (shadowOf(activity).getNextStartedActivityForResult() != null) {
            // the starts that led here
        }
        return activity;
    }

    // contacts grouped missing / custom / others, each section with its help dialog.
    @Test
    public void contactsTabGroupsContactsWithSectionHelp() throws Exception {
        String bell = saved(Environment.DIRECTORY_RINGTONES, "morning_bell.wav");
        contacts.add("Zoe", null, null, "555-1");
        contacts.add("Ann", bell, null, "555-2");
        // Points at a file name never written, so this contact's tone file is missing.
        contacts.add("Bob", bell.replace("morning_bell", "gone"), null, "555-3");
        // The system default ringtone uri counts as "others", together with the contact that has
        // no tone at all.
        contacts.add("Cid", Settings.System.DEFAULT_RINGTONE_URI.toString(), null, "555-4");
        MainActivity main = AppStartTest.launch();
        ContactRingtonesFragment tab = contactsTab(main);
        // Sections come in the order missing, custom, others, each header followed by its
        // contacts, with the two in "others" sorted by name.
        assertEquals(List.of("missing", "Bob", "custom", "Ann", "others", "Cid", "Zoe"), listed(tab));
        assertTrue(StartApp.texts(row(tab, "Ann")).contains("morning_bell.wav"));
        assertTrue(StartApp.texts(row(tab, "Bob")).contains(main.getString(R.string.file_missing)));
        String[][] help = {{"missing", "msg_contact_missing"}, {"custom", "msg_contact_custom"},
            {"others", "msg_contact_others"}};
        for (String[] section : help) {
            tap(row(tab, section[0]), R.id.help_icon);
            // Each pair maps a section label to a string resource name, resolved here by name to
            // compare with the dialog message.
            int message = main.getResources().getIdentifier(section[1], "string", main.getPackageName());
            assertEquals(main.getString(message), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        }
    }

    // a contact's tone plays from its row.
    @Test
    public void contactTonePlays() throws Exception {
        contacts.add("Ann", saved(Environment.DIRECTORY_RINGTONES, "morning_bell.wav"), null, "555-2");
        MainActivity main = AppStartTest.launch();
        View ann = row(contactsTab(main), "Ann");
        tap(ann, R.id.play_icon);
        // The tapped row's play icon becomes the image of the activity's current holder, which
        // shows that playback is tied to that row.
        assertSame(ann.findViewById(R.id.play_icon), main.currentHolder.getImageView());
    }

    // remove resets a contact's ringtone and message tone to the defaults, each on its own, and the list
    // refreshes.
    @Test
    public void removeResetsContactTonesAndRefreshes() throws Exception {
        String bell = saved(Environment.DIRECTORY_RINGTONES, "morning_bell.wav");
        // This contact has both a ringtone and a message tone in sec_custom_alert; the next one
        // has only a ringtone.
        long ann = contacts.add("Ann", bell, "content://media/internal/audio/media/7", "555-2");
        long bob = contacts.add("Bob", bell, null, "555-3");
        MainActivity main = AppStartTest.launch();
        ContactRingtonesFragment tab = contactsTab(main);
        tap(row(tab, "Ann"), R.id.remove_button);
        confirm();
        tap(row(tab, "Bob"), R.id.remove_button);
        confirm();
        assertEquals(Settings.System.DEFAULT_RINGTONE_URI.toString(), contacts.contact(ann).getAsString("custom_ringtone"));
        assertEquals(Settings.System.DEFAULT_NOTIFICATION_URI.toString(), contacts.contact(ann).getAsString("sec_custom_alert"));
        // Bob has no message tone yet: he gets the default one too.
        assertEquals(Settings.System.DEFAULT_RINGTONE_URI.toString(), contacts.contact(bob).getAsString("custom_ringtone"));
        assertEquals(Settings.System.DEFAULT_NOTIFICATION_URI.toString(), contacts.contact(bob).getAsString("sec_custom_alert"));
        // Once both tones are reset to the default uris, both contacts move under "others" after
        // the refresh.
        assertEquals(List.of("others", "Ann", "Bob"), listed(tab));
    }

    // choose opens the catalog in selection mode for the contact; the picked tone becomes the contact's
    // ringtone and the tab refreshes on return.
    @Test
    public void chooseAToneForAContact() throws Exception {
        long zoe = contacts.add("Zoe", null, null, "555-1");
        // Started through follow, so the launch's own recorded starts do not confuse the next
        // query.
        MainActivity main = (MainActivity) follow(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        ContactRingtonesFragment tab = contactsTab(main);
        tap(row(tab, "Zoe"), R.id.choose_button);
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        // Only the low 16 bits are compared, because a start made from a fragment carries the
        // fragment index in the upper bits of the request code.
        assertEquals(5402, asked.requestCode & 0xffff);
        // The selection target is the contact's row id as a string.
        assertEquals(String.valueOf(zoe), asked.intent.getStringExtra("SELECTION_TARGET"));
        assertTrue(FirebaseAnalytics.logged.toString().contains("contact_ringtone_change"));

        // A copy of the requested intent starts the catalog screen that answers it.
        MainActivity picker = (MainActivity) follow(new Intent(asked.intent));
        assertTrue(StartApp.texts(picker.findViewById(R.id.selection_header)).toString().contains("Zoe"));
        selectTone(picker, "Morning Bell");
        assertTrue(picker.isFinishing());
        assertEquals(main.getString(R.string.set_done), ShadowToast.getTextOfLatestToast());
        assertNotNull(contacts.contact(zoe).getAsString("custom_ringtone"));

        // Hands RESULT_OK back to the main screen for the same request, which makes the contacts
        // tab reload and list the contact under "custom".
        shadowOf(main).receiveResult(asked.intent, Activity.RESULT_OK, null);
        StartApp.settle();
        assertEquals(List.of("custom", "Zoe", "others"), listed(tab));
    }

    // a contact without a name still gets its own choose button.
    @Test
    public void aContactWithoutANameChoosesATone() throws Exception {
        // An empty display name, so the row is looked up by the empty label.
        long nameless = contacts.add("", null, null, "555-1");
        MainActivity main = AppStartTest.launch();
        tap(row(contactsTab(main), ""), R.id.choose_button);
        assertEquals(String.valueOf(nameless), shadowOf(main).getNextStartedActivityForResult().intent.getStringExtra("SELECTION_TARGET"));
    }

    /** Taps "Select" on the catalog row of that tone (the Featured tab lists it). */
    static void selectTone(Activity activity, String title) {
        // Searches only the content frame and taps the select button of the first row showing the
        // title; a title not found makes findRow return null and tap fail.
        View row = findRow(activity.findViewById(R.id.content_frame), title);
        tap(row, R.id.ringtoneSelect);
    }

    static View findRow(View view, String title) {
        // Depth-first search: a view counts as a row when its direct parent is a RecyclerView and
        // its texts include the title. Otherwise its children are searched in order, and null is
        // returned when nothing matches.
        if (view.getParent() instanceof RecyclerView && StartApp.texts(view).contains(title)) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findRow(group.getChildAt(i), title);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // the contact row asks for a contact; the picked contact gets the downloaded tone as its ringtone.
    @Test
    public void setAsContactRingtone() throws Exception {
        long ann = contacts.add("Ann", null, null, "555-2");
        MainActivity main = AppStartTest.launch();
        // Opens the tone details screen for id 101 through follow, so only the starts caused by
        // the later tap remain.
        Activity details = follow(new Intent(main, RingtoneActivity.class).putExtra("id", 101));
        tap(details.findViewById(R.id.content_frame), R.id.contact_row);
        ShadowActivity.IntentForResult picker = shadowOf(details).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, picker.intent.getAction());
        assertEquals(ContactsContract.Contacts.CONTENT_URI, picker.intent.getData());
        // The picked contact comes back as a lookup uri built from its id and a key of "key" plus
        // the id.
        shadowOf(details).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().setData(ContactsContract.Contacts.getLookupUri(ann, "key" + ann)));
        StartApp.settle();
        assertNotNull(contacts.contact(ann).getAsString("custom_ringtone"));
        assertTrue(FirebaseAnalytics.logged.toString().contains("set_contact_ringtone"));
        assertEquals(details.getString(R.string.set_done), ShadowToast.getTextOfLatestToast());
    }

    // without the contacts permission the app explains first; "No" asks nothing and picks nothing, "Yes"
    // asks, and once granted the contact picker opens.
    @Test
    public void contactRingtoneAsksForTheContactsPermission() {
        // Only the two contacts permissions are refused; audio access stays granted.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(PERMISSIONS[0], PERMISSIONS[1]);
        MainActivity main = AppStartTest.launch();
        Activity details = follow(new Intent(main, RingtoneActivity.class).putExtra("id", 101));
        View content = details.findViewById(R.id.content_frame);
        tap(content, R.id.contact_row);
        // Refusing the explanation must neither start the picker nor request permissions.
        answerRationale(DialogInterface.BUTTON_NEGATIVE);
        assertNull(shadowOf(details).getNextStartedActivityForResult());
        assertNull(shadowOf(details).getLastRequestedPermission());
        tap(content, R.id.contact_row);
        answerRationale(DialogInterface.BUTTON_POSITIVE);
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(details).getLastRequestedPermission();
        // Exactly the two contacts permissions are requested, in that order.
        assertEquals(List.of(PERMISSIONS[0], PERMISSIONS[1]), List.of(asked.requestedPermissions));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        // The shadow grants first, so later permission checks pass, then a result of 0
        // (PERMISSION_GRANTED) for each is delivered to the screen.
        details.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {0, 0});
        StartApp.settle();
        assertEquals(Intent.ACTION_PICK, shadowOf(details).getNextStartedActivityForResult().intent.getAction());
    }

    static void answerRationale(int button) {
        ((android.app.AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(button).performClick();
        StartApp.settle();
    }

    static View defaultRow(DefaultRingtonesFragment2 tab, int id) {
        // Looks the id up in the whole tab view; callers pass a row id, then search inside that
        // row.
        return tab.getView().findViewById(id);
    }

    // the defaults tab shows the current ringtone, alarm and notification, the catalog tone where one matches
    // (with its categories), the device's own title otherwise (a built-in tone is present), and marks a missing file.
    @Test
    public void defaultsTabShowsCurrentTonesMatchedToTheCatalog() throws Exception {
        setDefaults();
        MainActivity main = AppStartTest.launch();
        DefaultRingtonesFragment2 tab = defaultsTab(main);
        // Expected texts of the ringtone row: type label, catalog title, category, change button.
        // The alarm row below shows only the device title.
        assertEquals(List.of(main.getString(R.string.ringtone), "Morning Bell", "Classic", main.getString(R.string.change)),
                StartApp.texts(defaultRow(tab, R.id.ringtone_default)));
        assertEquals(List.of(main.getString(R.string.alarm), "Sunrise", main.getString(R.string.change)),
                StartApp.texts(defaultRow(tab, R.id.alarm_default)));
        // The notification file was never written, so its row carries the tone_missing text
        // formatted with the catalog title.
        assertTrue(StartApp.texts(defaultRow(tab, R.id.sms_default)).contains(main.getString(R.string.tone_missing, "Rain Drops")));
    }

    // with no default ringtone set, the alarm and notification rows still show.
    @Test
    public void defaultsTabWithoutADefaultRingtone() throws Exception {
        setDefaults();
        // Putting null clears the ringtone setting while the alarm and notification settings stay.
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.System.RINGTONE, null);
        MainActivity main = AppStartTest.launch();
        assertEquals(List.of(main.getString(R.string.alarm), "Sunrise", main.getString(R.string.change)),
                StartApp.texts(defaultRow(defaultsTab(main), R.id.alarm_default)));
    }

    void setDefaults() throws Exception {
        android.content.ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // Ringtone: an existing empty file under Ringtones. Alarm: an internal media uri.
        // Notification: a file uri under Notifications whose file is never created.
        Settings.System.putString(resolver, Settings.System.RINGTONE, saved(Environment.DIRECTORY_RINGTONES, "morning_bell.wav"));
        Settings.System.putString(resolver, Settings.System.ALARM_ALERT, "content://media/internal/audio/media/5");
        Settings.System.putString(resolver, Settings.System.NOTIFICATION_SOUND,
                Uri.fromFile(new File(folder(Environment.DIRECTORY_NOTIFICATIONS), "rain_drops.wav")).toString());
    }

    // each default plays from its row: the catalog tone from the store, the device tone from its uri.
    @Test
    public void defaultsPlay() throws Exception {
        setDefaults();
        MainActivity main = AppStartTest.launch();
        DefaultRingtonesFragment2 tab = defaultsTab(main);
        // Only the ringtone and alarm rows are played; the notification row's file does not exist.
        for (int id : new int[] {R.id.ringtone_default, R.id.alarm_default}) {
            View play = defaultRow(tab, id).findViewById(R.id.ringtonePlay);
            play.performClick();
            StartApp.settle();
            // Each tap moves the current holder to the play icon just tapped.
            assertSame(play, main.currentHolder.getImageView());
        }
    }

    // change opens the catalog in selection mode for that default (request 5402); the picked tone becomes the
    // default and the tab shows it on return.
    @Test
    public void changeADefault() throws Exception {
        setDefaults();
        MainActivity main = AppStartTest.launch();
        DefaultRingtonesFragment2 tab = defaultsTab(main);
        // The targets expected from the sms, alarm and ringtone rows, in the same order as ids.
        String[][] rows = {{"SELECTION_TARGET_SMS"}, {"SELECTION_TARGET_ALARM"}, {"SELECTION_TARGET_RINGTONE"}};
        int[] ids = {R.id.sms_default, R.id.alarm_default, R.id.ringtone_default};
        ShadowActivity.IntentForResult asked = null;
        // The loop leaves asked holding the last request, the ringtone row's one, which the rest
        // of the test answers.
        for (int i = 0; i < ids.length; i++) {
            tap(defaultRow(tab, ids[i]), R.id.ringtoneSelect);
            asked = shadowOf(main).getNextStartedActivityForResult();
            assertEquals(5402, asked.requestCode & 0xffff);
            assertTrue(asked.intent.getBooleanExtra("SELECTION_MODE", false));
            assertEquals(rows[i][0], asked.intent.getStringExtra("SELECTION_TARGET"));
        }
        assertTrue(FirebaseAnalytics.logged.toString().contains("default_ringtone_change"));
        Activity picker = follow(new Intent(asked.intent));
        selectTone(picker, "Old Phone");
        assertTrue(picker.isFinishing());
        // The result is given without settling; eventually settles up to ten times until the
        // reloaded row shows the new title.
        shadowOf(main).receiveResult(asked.intent, Activity.RESULT_OK, null);
        View ringtone = defaultRow(tab, R.id.ringtone_default);
        assertTrue(eventually(() -> StartApp.texts(ringtone).contains("Old Phone")));
    }

    // with audio access refused, the defaults tab says so and the contacts tab shows its message.
    @Test
    public void tabsWithoutAudioAccess() {
        // Only audio access is refused; the contacts permissions stay granted.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(PERMISSIONS[2]);
        MainActivity main = AppStartTest.launch();
        main.bottomNavigation.setSelectedItemId(R.id.menu_item_home);
        StartApp.settle();
        // Dismisses every framework AlertDialog still showing with its negative button, so the
        // tabs stay in the refused state.
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog instanceof android.app.AlertDialog) {
                ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
                StartApp.settle();
            }
        }
        DefaultRingtonesFragment2 defaults = (DefaultRingtonesFragment2) page(main, 0);
        assertEquals(main.getString(R.string.defaults_storage_denied), defaults.statusText.getText().toString());
        // The ringtone row is hidden while the status text explains the refusal.
        assertEquals(View.GONE, defaultRow(defaults, R.id.ringtone_default).getVisibility());
        ContactRingtonesFragment contactsTab = (ContactRingtonesFragment) page(main, 1);
        assertEquals(main.getString(R.string.contacts_no_permission), contactsTab.emptyView.getText().toString());
        assertEquals(View.GONE, contactsTab.ringtoneList.getVisibility());
    }
}
