/*
 * Robolectric tests that use the app as a user would: marking favourites in Browse and on the
 * Favourites tab, previewing tones, opening the tone details screen from a row, a link or a system
 * or external tone, and sharing tones and categories. The helpers find the visible tone list by
 * walking the view tree and read titles from the adapter's items. They advance the main looper for
 * playback and let StartApp.settle finish background work after each tap. Before each test, reset
 * drops loaded tones and makes every media source three seconds long. ToneHelper's favourites are
 * read back to check each mark and unmark.
 */
package com.lanranor.ringo.ringtones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import app.ringtone.SoundItem;
import app.ringtone.ToneHelper;
import app.ringtone3.RingtoneAssignActivity;
import app.ringtones.list.RingtoneAdapter2;
import app.ringtone.ToneFiles;
import com.lanranor.ringo.ringtones.activity.CategoryActivity;
import com.lanranor.ringo.ringtones.activity.MainActivity;
import com.lanranor.ringo.ringtones.activity.RingtoneActivity;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import storage.ToneRegistry;

/** Favourites, preview, the tone details screen and share, run as a user runs them. */
@RunWith(RobolectricTestRunner.class)
public class ToneJobsTest {

    @Before
    public void reset() {
        // Dropped so that no tones loaded by an earlier test remain; the playback tests then read
        // the loaded entries after launch.
        ToneRegistry.tones = null;
        // Every media source reports 3000 ms of audio and no preparation delay, which the progress
        // text checks below depend on.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    /** The app started, on the Featured tab of Browse; returns its visible tone list. */
    static RecyclerView featured(MainActivity main) {
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(1);
        // Pager index 1 is the Featured tab. Settling lets its page attach its list before the
        // search.
        StartApp.settle();
        return toneList(main.findViewById(R.id.content_frame));
    }

    /**
     * Depth-first search for the first shown RecyclerView backed by RingtoneAdapter2. isShown
     * skips lists on hidden pages, and null means no such list was found.
     */
    static RecyclerView toneList(View view) {
        if (view instanceof RecyclerView && view.isShown()
                && ((RecyclerView) view).getAdapter() instanceof RingtoneAdapter2) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = toneList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Reads the adapter's items instead of the laid-out rows, so off-screen items are counted and
     * the order is the adapter's current sort. Every item must be a SoundItem.
     */
    static List<String> titles(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (Object item : ((RingtoneAdapter2) list.getAdapter()).items) {
            out.add(((SoundItem) item).title);
        }
        return out;
    }

    /**
     * Settles after the click so the work it starts has finished before the caller asserts.
     */
    static void tap(View row, int id) {
        row.findViewById(id).performClick();
        StartApp.settle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /**
     * Moves the main looper's clock forward by the given time, so playback progress and
     * end-of-playback callbacks run.
     */
    static void playFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        StartApp.settle();
    }

    /**
     * Stores favourites from a bare SoundItem that carries only the id, so ids missing from the
     * catalog, such as 999, can be stored too.
     */
    static void mark(int... ids) {
        for (int id : ids) {
            SoundItem item = new SoundItem();
            item.toneId = id;
            ToneHelper.addFavorite(RuntimeEnvironment.getApplication(), item);
        }
    }

    static boolean stopped(RingtoneAssignActivity activity) {
        // Both must hold: no tone is marked as playing and the player reports playback state 1.
        return activity.playingToneId == -1 && activity.player.getPlaybackState() == 1;
    }

    static Intent sent(Activity activity) {
        // Consumes the next started activity, which must be a chooser wrapping an ACTION_SEND
        // intent; that inner intent is returned.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send;
    }

    // Favourites

    @Test
    public void toneMarkedInBrowseIsInFavouritesAndUnmarkingThereReloadsTheTab() {
        MainActivity main = AppStartTest.launch();
        View row = featured(main).getChildAt(0);
        // The favourite button on the first Featured row marks tone 101 and switches its content
        // description to the favourite text.
        tap(row, R.id.ringtoneFavorite);
        assertEquals(Arrays.asList(101), ToneHelper.getFavorites(main));
        assertEquals(main.getString(R.string.favorite), row.findViewById(R.id.ringtoneFavorite).getContentDescription());

        main.bottomNavigation.setSelectedItemId(R.id.menu_item_favorites);
        StartApp.settle();
        RecyclerView favourites = toneList(main.findViewById(R.id.content_frame));
        assertEquals(Arrays.asList("Morning Bell"), titles(favourites));
        // Unmarking on the Favourites tab reloads it, so the list hides and the empty text shows.
        tap(favourites.getChildAt(0), R.id.ringtoneFavorite);
        assertTrue(ToneHelper.getFavorites(main).isEmpty());
        assertTrue(main.findViewById(R.id.emptyText).isShown());
        assertFalse(favourites.isShown());
    }

    @Test
    public void favouritesTabSkipsUnknownTonesAndFiltersAndSortsLikeTheCatalog() {
        // Four ids are marked but 999 is not in the catalog, so the tab lists three tones.
        mark(105, 999, 103, 101);
        MainActivity main = AppStartTest.launch();
        main.bottomNavigation.setSelectedItemId(R.id.menu_item_favorites);
        StartApp.settle();
        View tab = main.findViewById(R.id.content_frame);
        assertEquals(3, titles(toneList(tab)).size());

        tap(tab, R.id.filter_toggle);
        tap(tab, R.id.explicit_switch);
        // After the explicit switch two tones remain; they are compared in sorted form because no
        // sort has been chosen yet.
        assertEquals(Arrays.asList("Bird Song", "Morning Bell"), sorted(titles(toneList(tab))));
        tap(tab, R.id.sort_name_button);
        assertEquals(Arrays.asList("Bird Song", "Morning Bell"), titles(toneList(tab)));
        // A second tap on the name sort reverses it, from A to Z to Z to A.
        tap(tab, R.id.sort_name_button);
        assertEquals(Arrays.asList("Morning Bell", "Bird Song"), titles(toneList(tab)));
        tap(tab, R.id.rbByDate);
        // Choosing the date option leaves only "Morning Bell" in the list.
        assertEquals(Arrays.asList("Morning Bell"), titles(toneList(tab)));
    }

    static List<String> sorted(List<String> list) {
        List<String> out = new ArrayList<>(list);
        // A null comparator sorts by natural String order; the copy leaves the adapter's list
        // untouched.
        out.sort(null);
        return out;
    }

    // Preview

    @Test
    public void playDownloadsTheToneToCacheShowsProgressAndStopsAtTheEnd() {
        // The cached preview file is deleted first, so its existence after the tap shows the tap
        // downloaded it.
        File cache = new File(ToneFiles.previewUri("tones/morning_bell.wav").getPath());
        cache.delete();
        MainActivity main = AppStartTest.launch();
        View row = featured(main).getChildAt(0);
        tap(row, R.id.ringtonePlay);
        assertTrue(cache.exists());
        assertEquals(101, main.playingToneId);

        playFor(1200);
        // After 1200 ms the row shows elapsed over total time for the 3000 ms source.
        assertEquals("00:01 / 00:03", text(row, R.id.ringtoneInfo));
        // Another 3000 ms takes playback past its end, so the player stops and the row shows
        // "00:01" again.
        playFor(3000);
        assertTrue(stopped(main));
        assertEquals("00:01", text(row, R.id.ringtoneInfo));
    }

    @Test
    public void playbackStopsOnSecondTapPageChangeAndNavigation() {
        MainActivity main = AppStartTest.launch();
        RecyclerView list = featured(main);
        tap(list.getChildAt(1), R.id.ringtonePlay);
        assertEquals(102, main.playingToneId);
        // A second tap on the playing row stops it.
        tap(list.getChildAt(1), R.id.ringtonePlay);
        assertTrue(stopped(main));

        tap(list.getChildAt(1), R.id.ringtonePlay);
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(2);
        StartApp.settle();
        assertTrue(stopped(main));

        tap(toneList(main.findViewById(R.id.content_frame)).getChildAt(0), R.id.ringtonePlay);
        assertEquals(101, main.playingToneId);
        // Leaving for the Search tab stops playback as well.
        main.bottomNavigation.setSelectedItemId(R.id.menu_item_search);
        StartApp.settle();
        assertTrue(stopped(main));
    }

    @Test
    public void toneMissingFromTheStoreShowsAnErrorAndDoesNotPlay() {
        MainActivity main = AppStartTest.launch();
        RecyclerView list = featured(main);
        ((SoundItem) ToneRegistry.tones.get(101)).filePath = "tones/gone.wav";
        tap(list.getChildAt(0), R.id.ringtonePlay);
        assertEquals(-1, main.playingToneId);
        Dialog error = ShadowDialog.getLatestDialog();
        assertNotNull(error);
        assertTrue(error.isShowing());
    }

    // Tone details screen

    @Test
    public void rowOpensToneDetailsWithTitleDetailsCategoriesFavouriteAndPlay() {
        MainActivity main = AppStartTest.launch();
        // Clicking the row starts the details screen; StartApp.start then builds it from the
        // started intent.
        featured(main).getChildAt(1).performClick();
        Activity details = StartApp.start(shadowOf(main).getNextStartedActivity());
        assertTrue(details instanceof RingtoneActivity);
        assertEquals("Old Phone", text(details, R.id.tone_title));
        assertEquals("Tone Studio", text(details, R.id.tone_details));
        assertEquals("Classic, Alarms", text(details, R.id.category_links));

        ImageView favourite = details.findViewById(R.id.favorite_icon);
        // Before marking, the favourite icon's description is the play text.
        assertEquals(details.getString(R.string.play), favourite.getContentDescription());
        // Each tap toggles tone 102 in and out of the favourites.
        tap(details.getWindow().getDecorView(), R.id.favorite_icon);
        assertEquals(Arrays.asList(102), ToneHelper.getFavorites(details));
        assertEquals(details.getString(R.string.favorite), favourite.getContentDescription());
        tap(details.getWindow().getDecorView(), R.id.favorite_icon);
        assertTrue(ToneHelper.getFavorites(details).isEmpty());

        tap(details.getWindow().getDecorView(), R.id.play_icon);
        assertEquals(102, ((RingtoneActivity) details).playingToneId);
    }

    @Test
    public void linkOpensItsToneWithFavouriteStateAndCategoryLinkOpensTheCategory() {
        // Tone 104 is marked before the link opens it, so its icon starts in the favourite state.
        mark(104);
        Activity details = StartApp.start(new Intent(Intent.ACTION_VIEW,
                Uri.parse("ringoapp://ringo/ringo/linktone.html?toneId=104")));
        assertTrue(details instanceof RingtoneActivity);
        assertEquals("Rain Drops", text(details, R.id.tone_title));
        assertEquals(details.getString(R.string.favorite),
                details.findViewById(R.id.favorite_icon).getContentDescription());

        TextView links = details.findViewById(R.id.category_links);
        long now = SystemClock.uptimeMillis();
        // An ACTION_UP at (2, 2) lands on the first category link in the text, which opens
        // CategoryActivity for category 3.
        links.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 2, 2, 0));
        Intent open = shadowOf(details).getNextStartedActivity();
        assertEquals(CategoryActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("ringoapp://ringo/ringo/linkcat.html?cat=3", open.getDataString());
    }

    @Test
    public void systemAndExternalTonesShowTheirTitleAndPlayFromTheirUriAndPauseStopsThem() {
        // A system tone, with type extra 4, and an external file are both opened by URI. Neither
        // shows the favourite icon or the download row.
        Intent system = new Intent(RuntimeEnvironment.getApplication(), RingtoneActivity.class)
                .putExtra("is_system_tone", true).putExtra("title", "Chime")
                .putExtra("uri", "content://media/internal/audio/media/7").putExtra("type", 4);
        Intent external = new Intent(RuntimeEnvironment.getApplication(), RingtoneActivity.class)
                .putExtra("is_external_tone", true).putExtra("title", "My Song")
                .putExtra("uri", "file:///sdcard/Music/song.mp3");
        for (Intent intent : Arrays.asList(system, external)) {
            ActivityController<RingtoneActivity> screen = Robolectric.buildActivity(RingtoneActivity.class, intent).setup();
            StartApp.settle();
            RingtoneActivity details = screen.get();
            assertEquals(intent.getStringExtra("title"), text(details, R.id.tone_title));
            assertFalse(details.findViewById(R.id.favorite_icon).isShown());
            assertFalse(details.findViewById(R.id.download_row).isShown());

            tap(details.getWindow().getDecorView(), R.id.play_icon);
            // Playback reaches state 3, and pausing the screen through the controller stops it.
            assertEquals(3, details.player.getPlaybackState());
            screen.pause();
            assertTrue(stopped(details));
        }
    }

    // Share

    @Test
    public void shareToneSendsItsLinkThroughTheChooser() {
        MainActivity main = AppStartTest.launch();
        // Sharing the second Featured row sends tone 102's link and the share subject through the
        // chooser; afterwards the latest dialog is no longer showing.
        tap(featured(main).getChildAt(1), R.id.ringtoneShare);
        Intent send = sent(main);
        assertEquals("ringoapp://ringo/ringo/linktone.html?toneId=102", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(main.getString(R.string.share_subject), send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void shareCategoryFromItsMenuSendsTheCategoryLink() {
        Activity category = StartApp.start(new Intent(RuntimeEnvironment.getApplication(), CategoryActivity.class)
                .putExtra("id", 3).putExtra("name", "Nature"));
        // Uses the category screen's options menu item, so the share goes through the menu path;
        // it sends category 3's link.
        shadowOf(category).clickMenuItem(R.id.action_share_category);
        StartApp.settle();
        assertEquals("ringoapp://ringo/ringo/linkcat.html?cat=3", sent(category).getStringExtra(Intent.EXTRA_TEXT));
    }
}
