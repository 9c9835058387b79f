/*
 * Drives MainActivity's Browse screens and checks the lists they show: deep links choose the
 * bottom tab and sub-tab, a catalog in a language it lacks falls back to English, the categories
 * tab opens a CategoryActivity, and the featured and popular pages filter by duration range, hide
 * the explicit tone and sort by name or duration. page switches the ViewPager and takes the
 * fragment's view from TabPagerAdapter, and names reads tone titles from the RingtoneAdapter2
 * items. The catalog is cleared before each test and the default Locale restored after.
 */
package com.lanranor.ringo.ringtones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import app.ringtone.SoundItem;
import app.ringtone2.RingtoneFragment;
import app.ringtone2.SearchFragment;
import app.ringtone2.TabPagerAdapter;
import app.ringtones.list.RingtoneAdapter2;
import com.lanranor.ringo.ringtones.activity.CategoryActivity;
import com.lanranor.ringo.ringtones.activity.MainActivity;
import com.lanranor.ringo.ringtones.view.SearchCardView;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import storage.ToneRegistry;

/** Deep links, catalog load, categories tab, featured and popular tabs, search. */
@RunWith(RobolectricTestRunner.class)
public class BrowseJobsTest {
    /**
     * Captured when the test object is built, before any test changes it, so restoreLocale can put
     * the JVM default back after the German test.
     */
    private final Locale locale = Locale.getDefault();

    @Before
    public void clearCatalog() {
        // ToneRegistry.tones is static; clearing it forces each test's launch to load the catalog
        // anew.
        ToneRegistry.tones = null;
    }

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    static MainActivity open(String link) {
        // An ACTION_VIEW intent with the link as data, as a deep link arrives; the activity left
        // in front is cast to MainActivity.
        return (MainActivity) StartApp.start(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }

    static View page(MainActivity main, int index) {
        ViewPager pager = main.findViewById(R.id.viewpager);
        // setCurrentItem only schedules the change; settle runs pending work so the page's
        // fragment has a view before it is read.
        pager.setCurrentItem(index);
        StartApp.settle();
        // The adapter's fragments list is indexed like the pager: the tests use 0 for categories,
        // 1 for featured and 2 for popular.
        return ((Fragment) ((TabPagerAdapter) pager.getAdapter()).fragments.get(index)).getView();
    }

    /** The tone names the page's list shows. */
    static List<String> names(View page) {
        List<String> out = new ArrayList<>();
        RecyclerView list = page.findViewById(R.id.ringtoneList);
        // Reads the adapter's items rather than visible rows, so tones scrolled off screen still
        // count.
        for (Object item : ((RingtoneAdapter2) list.getAdapter()).items) {
            out.add(((SoundItem) item).title);
        }
        return out;
    }

    static List<String> tap(View page, int id) {
        // performClick runs the listener synchronously, so names reads the list as the tap left
        // it.
        page.findViewById(id).performClick();
        return names(page);
    }

    /** Taps the five duration ranges in turn, then the last one again; the list after each tap. */
    static List<List<String>> ranges(View page) {
        List<List<String>> out = new ArrayList<>();
        // rbByMonth appears twice: the second tap on the already chosen range is expected to clear
        // the duration filter, so the sixth list is the full one.
        for (int id : new int[] {R.id.rbByDate, R.id.rbByRating, R.id.rbByBest, R.id.rbByWeek, R.id.rbByMonth,
                R.id.rbByMonth}) {
            out.add(tap(page, id));
        }
        return out;
    }

    @Test
    public void tabLinkOpensBrowseOnItsSubTab() {
        // tab=1-3 names bottom tab 1 and sub-tab 3, and the pager lands on index 2, so the sub-tab
        // number counts from 1.
        MainActivity main = open("ringoapp://ringo/ringo/linktab.html?tab=1-3");
        assertEquals(R.id.menu_item_browse, main.bottomNavigation.getSelectedItemId());
        assertEquals(2, ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals("Browse", AppStartTest.title(main));
    }

    @Test
    public void tabLinkOpensOtherTabsAndDeviceSubTab() {
        // By the same rule tab=4-2 gives the ringtones item with selected_tab 1.
        MainActivity main = open("ringoapp://ringo/ringo/linktab.html?tab=4-2");
        assertEquals(R.id.menu_item_ringtones, main.bottomNavigation.getSelectedItemId());
        assertTrue(AppStartTest.content(main) instanceof RingtoneFragment);
        assertEquals(1, AppStartTest.content(main).getArguments().getInt("selected_tab"));
        // Cleared again so the second open loads the catalog as a fresh start does.
        ToneRegistry.tones = null;
        main = open("ringoapp://ringo/ringo/linktab.html?tab=2");
        assertTrue(AppStartTest.content(main) instanceof SearchFragment);
        assertEquals("Search", AppStartTest.title(main));
        // A part that is not a number makes parseTabParameter return 0 for both values, not just
        // the bad one: tab=a-1 gives [0, 0].
        assertEquals(Arrays.asList(0, 0), asList(MainActivity.parseTabParameter(Uri.parse("x://y?tab=a-1"))));
    }

    static List<Integer> asList(int[] values) {
        return Arrays.asList(values[0], values[1]);
    }

    @Test
    public void linkExtraOpensItsScreenAndExternalExtraABrowser() {
        // A launcher intent carrying a link extra ends with the linked screen in front, here
        // category 3, titled Nature.
        Activity front = StartApp.start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .putExtra("link", "ringoapp://ringo/ringo/linkcat.html?cat=3"));
        assertTrue(front instanceof CategoryActivity);
        assertEquals("Nature", front.getTitle().toString());

        Intent push = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("external", "https://example.com/news");
        Robolectric.buildActivity(MainActivity.class, push).setup();
        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.hasCategory(Intent.CATEGORY_BROWSABLE));
        assertEquals("https://example.com/news", browser.getDataString());
    }

    @Test
    public void catalogInAMissingLanguageFallsBackToEnglish() {
        // German has no catalog of its own, so the English one is loaded: six tones in the four
        // categories listed.
        Locale.setDefault(Locale.GERMAN);
        MainActivity main = AppStartTest.launch();
        assertEquals(6, ToneRegistry.tones.size());
        assertEquals(Arrays.asList("Classic", "Funny", "Nature", "Alarms"),
                StartApp.texts(page(main, 0).findViewById(R.id.ringtoneList)));
    }

    @Test
    public void categoriesTabOpensTheTappedCategory() {
        RecyclerView list = page(AppStartTest.launch(), 0).findViewById(R.id.ringtoneList);
        // StartApp.texts returns the texts shown under the view, in screen order.
        assertEquals(Arrays.asList("Classic", "Funny", "Nature", "Alarms"), StartApp.texts(list));
        // Child 2 is the third row, Nature; its click starts CategoryActivity with id 3, which the
        // test then starts itself to check the title and tones.
        list.getChildAt(2).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(3, next.getIntExtra("id", 0));
        Activity category = StartApp.start(next);
        assertEquals("Nature", category.getTitle().toString());
        assertTrue(StartApp.texts(category.getWindow().getDecorView()).containsAll(Arrays.asList("Rain Drops", "Bird Song")));
    }

    @Test
    public void featuredTabFiltersAndSortsItsList() {
        View featured = page(AppStartTest.launch(), 1);
        // The featured page starts with these three tones in this order.
        assertEquals(Arrays.asList("Morning Bell", "Old Phone", "Rain Drops"), names(featured));
        featured.findViewById(R.id.filter_toggle).performClick();
        assertEquals(View.VISIBLE, featured.findViewById(R.id.filter_options).getVisibility());
        assertEquals("Hide filter", ((TextView) featured.findViewById(R.id.filter_toggle)).getText().toString());
        // One list per tap of ranges: each of the first five buttons keeps only the tones in its
        // duration range, two ranges match none, and the repeated last tap restores all three.
        assertEquals(Arrays.asList(Arrays.asList("Morning Bell"), Arrays.asList(), Arrays.asList("Old Phone"),
                Arrays.asList("Rain Drops"), Arrays.asList(), Arrays.asList("Morning Bell", "Old Phone", "Rain Drops")),
                ranges(featured));
        // The first name-sort tap's list is not checked; the second gives Z-A order and relabels
        // the button Z-A.
        tap(featured, R.id.sort_name_button);
        assertEquals(Arrays.asList("Rain Drops", "Old Phone", "Morning Bell"), tap(featured, R.id.sort_name_button));
        assertEquals("Z-A", ((TextView) featured.findViewById(R.id.sort_name_button)).getText().toString());
        tap(featured, R.id.filter_toggle);
        assertEquals(View.GONE, featured.findViewById(R.id.filter_options).getVisibility());
    }

    @Test
    public void popularTabExplicitSwitchRangesAndSortCycles() {
        View popular = page(AppStartTest.launch(), 2);
        // The explicit switch removes (E) Silly Burp, and a second tap brings it back before the
        // ranges are tried.
        assertEquals(Arrays.asList("Morning Bell", "(E) Silly Burp", "Bird Song"), names(popular));
        assertEquals(Arrays.asList("Morning Bell", "Bird Song"), tap(popular, R.id.explicit_switch));
        tap(popular, R.id.explicit_switch);
        assertEquals(Arrays.asList(Arrays.asList("Morning Bell"), Arrays.asList("(E) Silly Burp"), Arrays.asList(),
                Arrays.asList(), Arrays.asList("Bird Song"), Arrays.asList("Morning Bell", "(E) Silly Burp", "Bird Song")),
                ranges(popular));
        // Name sort puts (E) Silly Burp first because '(' orders before letters; the next tap
        // reverses to Z-A.
        assertEquals(Arrays.asList("(E) Silly Burp", "Bird Song", "Morning Bell"), tap(popular, R.id.sort_name_button));
        assertEquals(Arrays.asList("Morning Bell", "Bird Song", "(E) Silly Burp"), tap(popular, R.id.sort_name_button));
        // Duration taps give one order, then its reverse, then the name Z-A order again; one more
        // name tap returns to the starting order.
        assertEquals(Arrays.asList("Morning Bell", "(E) Silly Burp", "Bird Song"), tap(popular, R.id.duration_sort_button));
        assertEquals(Arrays.asList("Bird Song", "(E) Silly Burp", "Morning Bell"), tap(popular, R.id.duration_sort_button));
        assertEquals(Arrays.asList("Morning Bell", "Bird Song", "(E) Silly Burp"), tap(popular, R.id.duration_sort_button));
        assertEquals(Arrays.asList("Morning Bell", "(E) Silly Burp", "Bird Song"), tap(popular, R.id.sort_name_button));
    }

    @Test
    public void browseShowsOfflineMessageWithoutNetworkAndListsOnceBack() {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = network.getActiveNetworkInfo();
        // With no active network at launch the Browse screen shows offlineMessage instead of the
        // pager; the saved info is put back afterwards.
        shadowOf(network).setActiveNetworkInfo(null);
        MainActivity main = AppStartTest.launch();
        assertEquals(View.VISIBLE, main.findViewById(R.id.offlineMessage).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.viewpager).getVisibility());
        shadowOf(network).setActiveNetworkInfo(online);
        // With the network back, moving to page 1 must hide the message and show the pager again.
        page(main, 1);
        assertEquals(View.GONE, main.findViewById(R.id.offlineMessage).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.viewpager).getVisibility());
    }

    @Test
    public void searchRebuildsResultsOnEachKeystroke() {
        MainActivity main = AppStartTest.launch();
        main.bottomNavigation.setSelectedItemId(R.id.menu_item_search);
        StartApp.settle();
        TextView message = main.findViewById(R.id.emptyText);
        assertEquals(main.getString(R.string.msg_enter_keyword), message.getText().toString());
        EditText input = ((SearchCardView) main.findViewById(R.id.search_card)).getEditText();
        // The root view of the empty-text view covers the whole search screen, so names finds
        // ringtoneList from it.
        View results = message.getRootView();
        String[][] cases = {
            {"bell", "Morning Bell"}, {"NATURE", "Rain Drops", "Bird Song"}, {"spring", "Bird Song"}};
        for (String[] c : cases) {
            // setText fires the text listeners, so results are rebuilt on each change without any
            // submit.
            input.setText(c[0]);
            assertEquals(Arrays.asList(c).subList(1, c.length), names(results));
            assertEquals(View.GONE, message.getVisibility());
        }
        // A query with no match shows msg_search_no_results and hides the list.
        input.setText("zzz");
        assertEquals(View.VISIBLE, message.getVisibility());
        assertEquals(main.getString(R.string.msg_search_no_results), message.getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.ringtoneList).getVisibility());
    }
}
