package storage;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Locale;

import app.loader.ToneLoadCallback;
import app.ringtone3.DownloadFailureListener;
import app.ringtone3.RingtoneAssignActivity;
import loading.ToneLoader;
import tonestore.ToneStore;

/**
 * The catalog: tones by id, categories in catalog order and by index (null until loaded), and the
 * store the catalog and the tone files are read from.
 */
public final class ToneRegistry {
    /**
     * Static and null until a catalog load fills them; readers must check for null.
     */
    public static Hashtable tones;
    public static ArrayList groups;
    public static Hashtable categories;
    public static final ToneStore store = ToneStore.getInstance();
    /**
     * The same instance as store, under a second name.
     */
    public static final ToneStore s3Client = store;

    /** Reads the catalog in the device language ("ringtones1-<lang>.json"). */
    public static void load(RingtoneAssignActivity activity, ToneLoadCallback listener) {
        // Uses the language code only, so "en" gives ringtones1-en.json and the region is ignored.
        loadToneList("ringtones1-" + Locale.getDefault().getLanguage() + ".json", new ToneLoader(listener), activity);
    }

    /** Hands the catalog file to the loader; a failure goes to DownloadFailureListener. */
    public static void loadToneList(String name, ToneLoader loader, RingtoneAssignActivity activity) {
        store.getBytes(name).addOnSuccessListener(loader)
                .addOnFailureListener(new DownloadFailureListener(name, loader, activity));
    }
}
