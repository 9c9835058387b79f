/*
 * Launches the app as a user would, with a launcher intent through StartApp.start, and checks the
 * first screens: the first_launch flag in the profile preferences is cleared, the tone catalog in
 * ToneRegistry is loaded, and the Browse screen fills the content frame. It then walks each bottom
 * navigation item and checks the fragment class and toolbar title it shows. launch, content and
 * title are reused by BrowseJobsTest.
 */
package com.lanranor.ringo.ringtones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import app.ringtone2.FeatureFragment2;
import app.ringtone2.RingtoneFragment;
import app.ringtone2.RingtoneTabsFragment;
import app.ringtone2.SearchFragment;
import com.lanranor.ringo.ringtones.activity.MainActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import storage.ToneRegistry;

/** App start and bottom navigation, run as a user starts the app. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void clearCatalog() {
        // ToneRegistry.tones is static and outlives a test; nulling it makes each launch load the
        // catalog again, which the isEmpty checks rely on.
        ToneRegistry.tones = null;
    }

    static MainActivity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // StartApp.start returns the activity left in front after start-up, which must be
        // MainActivity on both first and later launches.
        Activity front = StartApp.start(intent);
        assertTrue(front instanceof MainActivity);
        return (MainActivity) front;
    }

    static Fragment content(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    static String title(Activity activity) {
        // AppCompat's action_bar id finds the Toolbar behind the action bar, so this reads the
        // title the user sees.
        return ((Toolbar) activity.findViewById(androidx.appcompat.R.id.action_bar)).getTitle().toString();
    }

    @Test
    public void firstLaunchFetchesConfigAndOpensBrowseWithTheCatalog() {
        SharedPreferences profile = RuntimeEnvironment.getApplication().getSharedPreferences("profile", 0);
        // With nothing stored the default true is read, confirming a fresh profile before launch.
        assertTrue(profile.getBoolean("first_launch", true));
        MainActivity main = launch();
        assertFalse(profile.getBoolean("first_launch", true));
        assertFalse(ToneRegistry.tones.isEmpty());
        assertTrue(content(main) instanceof RingtoneTabsFragment);
        assertEquals("Browse", title(main));
    }

    @Test
    public void laterLaunchOpensMainAndFinishesTheSplash() {
        // commit writes synchronously, so the flag is stored before launch reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("profile", 0).edit()
                .putBoolean("first_launch", false).commit();
        MainActivity main = launch();
        assertTrue(content(main) instanceof RingtoneTabsFragment);
        assertFalse(ToneRegistry.tones.isEmpty());
        assertEquals("Browse", title(main));
    }

    @Test
    public void bottomNavigationFillsContentAndSetsTitle() {
        MainActivity main = launch();
        // Each row holds the menu item id, the fragment class expected in the content frame and
        // the string resource of the expected title; the ringtones and home items both show
        // RingtoneFragment with the same title.
        Object[][] tabs = {
            {R.id.menu_item_search, SearchFragment.class, R.string.search},
            {R.id.menu_item_favorites, FeatureFragment2.class, R.string.favorites},
            {R.id.menu_item_ringtones, RingtoneFragment.class, R.string.tab_device_home},
            {R.id.menu_item_home, RingtoneFragment.class, R.string.tab_device_home},
            {R.id.menu_item_browse, RingtoneTabsFragment.class, R.string.browse},
        };
        for (Object[] tab : tabs) {
            main.bottomNavigation.setSelectedItemId((Integer) tab[0]);
            // settle runs the pending fragment transaction before the content frame is read.
            StartApp.settle();
            assertEquals(tab[1], content(main).getClass());
            assertEquals(main.getString((Integer) tab[2]), title(main));
        }
        main.bottomNavigation.setSelectedItemId(R.id.menu_item_home);
        StartApp.settle();
        // Selecting home after browse passes selected_tab 1 in RingtoneFragment's arguments.
        assertEquals(1, content(main).getArguments().getInt("selected_tab"));
    }
}
