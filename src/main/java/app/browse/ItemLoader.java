package app.browse;

import android.content.Context;

import app.ringtone.ItemGroup;

/**
 * Opens the category of a tapped row of the browse list.
 */
public interface ItemLoader {
    /**
     * context is the tapped row's context, and DefaultItemLoader starts the category screen from
     * it.
     */
    void open(Context context, ItemGroup group);
}
