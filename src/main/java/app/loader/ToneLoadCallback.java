package app.loader;

import java.util.ArrayList;
import java.util.Hashtable;

import storage.ToneRegistry;

/**
 * Told when the catalog is read: onTonesLoaded with its tones (by id), categories (in order) and
 * categories by index, which it puts in ToneRegistry; onLoadError when it cannot be read.
 */
public abstract class ToneLoadCallback {

    /**
     * An override must call super, or ToneRegistry keeps the previous catalog (null at first) and
     * the browse list stays empty.
     */
    public void onTonesLoaded(Hashtable tones, ArrayList groups, Hashtable categories) {
        ToneRegistry.tones = tones;
        ToneRegistry.groups = groups;
        ToneRegistry.categories = categories;
    }

    public abstract void onLoadError(Exception exc);
}
