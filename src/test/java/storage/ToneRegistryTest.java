/*
 * Checks that ToneRegistry.load reads the catalog file for the default locale's language from a
 * temporary tone store. It fills the static tones, groups and categories and calls the listener
 * once. Before each test, the store property is pointed at a TemporaryFolder and German is made
 * the default locale. Both settings are process-wide, so @After restores them and clears the
 * registry.
 */
package storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import app.loader.ToneLoadCallback;
import app.ringtone.ItemGroup;
import app.ringtone.SoundItem;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import tonestore.ToneStore;

/** ToneRegistry.load reads the catalog of the device language from the tone store. */
@RunWith(RobolectricTestRunner.class)
public class ToneRegistryTest {
    @Rule public TemporaryFolder store = new TemporaryFolder();
    private final Locale locale = Locale.getDefault();
    /**
     * Holds, in order, each tones table or exception that the listener receives, so a test can
     * count the calls and see their kind.
     */
    private final List<Object> told = new ArrayList<>();

    private final ToneLoadCallback listener = new ToneLoadCallback() {
        @Override
        public void onTonesLoaded(Hashtable tones, ArrayList groups, Hashtable categories) {
            // Calls super so the base callback's own handling still runs before the tones are
            // recorded.
            super.onTonesLoaded(tones, groups, categories);
            told.add(tones);
        }

        @Override
        public void onLoadError(Exception exc) {
            told.add(exc);
        }
    };

    @Before
    public void useTempStore() {
        // The registry is static, so a catalog left over from an earlier test could otherwise make
        // the asserts pass.
        ToneRegistry.tones = null;
        System.setProperty(ToneStore.DIR_PROPERTY, store.getRoot().getPath());
        // German makes ringtones1-de.json the file to read.
        Locale.setDefault(Locale.GERMAN);
    }

    @After
    public void restore() {
        ToneRegistry.tones = null;
        System.clearProperty(ToneStore.DIR_PROPERTY);
        Locale.setDefault(locale);
    }

    private void load(String file, String json) throws Exception {
        if (file != null) {
            Files.write(new File(store.getRoot(), file).toPath(), json.getBytes("UTF-8"));
        }
        ToneRegistry.load(null, listener);
        // Runs any work queued on the main looper, so a callback posted there arrives before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void readsTheLanguageFileAndFilesTonesUnderTheirCategories() throws Exception {
        // An English file is also present, and its empty object holds no tone 7, so the assertions
        // prove that the German file was chosen.
        Files.write(new File(store.getRoot(), "ringtones1-en.json").toPath(), "{}".getBytes("UTF-8"));
        load("ringtones1-de.json", "{\"categories\":[{\"index\":1,\"title\":\"Klassik\"},{\"index\":2,\"title\":\"Alarm\"}],"
                + "\"tones\":[{\"id\":7,\"title\":\"Glocke\",\"key\":\"k\",\"duration\":\"00:03\",\"ids\":\"1,2\"},"
                + "{\"id\":8,\"title\":\"Sirene\",\"key\":\"s\",\"duration\":\"00:05\",\"ids\":\"2\"}]}");
        assertEquals(1, told.size());
        assertEquals("Glocke", ((SoundItem) ToneRegistry.tones.get(7)).title);
        assertEquals(Arrays.asList("Klassik", "Alarm"),
                Arrays.asList(((ItemGroup) ToneRegistry.groups.get(0)).title, ((ItemGroup) ToneRegistry.groups.get(1)).title));
        // Tone 7 lists ids "1,2" and tone 8 lists "2", so category 1 holds one tone and category 2
        // holds two.
        assertEquals(1, ((ItemGroup) ToneRegistry.categories.get(1)).items.size());
        assertEquals(2, ((ItemGroup) ToneRegistry.categories.get(2)).items.size());
    }

    @Test
    public void noCatalogStopsAfterTheEnglishTryAndABrokenOneIsAnError() throws Exception {
        // With no catalog file at all, the listener hears nothing, neither success nor error, and
        // tones stays null.
        load(null, null);
        assertEquals(0, told.size());
        assertNull(ToneRegistry.tones);
        // With no German file, the English one is read, and its truncated JSON reaches onLoadError
        // as a JSONException.
        load("ringtones1-en.json", "{\"tones\":");
        assertEquals(1, told.size());
        assertEquals(org.json.JSONException.class, told.get(0).getClass());
    }
}
