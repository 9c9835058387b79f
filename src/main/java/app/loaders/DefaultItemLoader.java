package app.loaders;

import android.content.Context;
import android.content.Intent;

import app.browse.ItemLoader;
import app.ringtone.ItemGroup;
import com.lanranor.ringo.ringtones.activity.CategoryActivity;

/**
 * Item loader of a bare browse list: opens the category from the row's context.
 */
public final class DefaultItemLoader implements ItemLoader {
    public final int kind;

    public DefaultItemLoader(int kind) {
        this.kind = kind;
    }

    @Override
    public final void open(Context context, ItemGroup group) {
        // The extra keys "id" (the group's index) and "name" (its title) must match what the
        // category screen reads.
        Intent intent = new Intent(context, CategoryActivity.class);
        intent.putExtra("id", group.index);
        intent.putExtra("name", group.title);
        context.startActivity(intent);
    }
}
