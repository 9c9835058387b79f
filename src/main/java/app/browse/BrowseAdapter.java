package app.browse;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ringtone.ItemGroup;
import app.ringtone3.RingtoneAssignActivity;
import storage.ToneRegistry;
import u0.V_2;
import u0.y_2;

/**
 * The catalog's categories, one title per row in catalog order (none before the catalog is
 * loaded); a tapped row goes to itemLoader, which opens that category.
 */
public final class BrowseAdapter extends y_2 {
    public final RingtoneAssignActivity activity;
    public ItemLoader itemLoader;

    public BrowseAdapter(RingtoneAssignActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int a() {
        return ToneRegistry.groups == null ? 0 : ToneRegistry.groups.size();
    }

    @Override
    public final V_2 e(RecyclerView parent, int viewType) {
        return new V_2(LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_1, parent, false)) {
        };
    }

    @Override
    public final void d(V_2 holder, int position) {
        final ItemGroup group = (ItemGroup) ToneRegistry.groups.get(position);
        ((TextView) holder.a.findViewById(android.R.id.text1)).setText(group.title);
        holder.a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemLoader.open(view.getContext(), group);
            }
        });
    }
}
