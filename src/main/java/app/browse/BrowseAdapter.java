/*
 * Renders the category list straight from the shared ToneRegistry.groups list rather than a copy,
 * so the row count and order follow whatever the catalog callback last stored there.
 */
package app.browse;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ringtone.ItemGroup;
import app.ringtone3.RingtoneAssignActivity;
import storage.ToneRegistry;

/**
 * The catalog's categories, one title per row in catalog order (none before the catalog is
 * loaded); a tapped row goes to itemLoader, which opens that category.
 */
public final class BrowseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final RingtoneAssignActivity activity;
    /**
     * Must be set before any row is tapped, because the click listener calls it directly.
     */
    public ItemLoader itemLoader;

    public BrowseAdapter(RingtoneAssignActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getItemCount() {
        // A null registry list counts as zero rows, so no position is bound before the catalog is
        // loaded.
        return ToneRegistry.groups == null ? 0 : ToneRegistry.groups.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is used. The row is
        // inflated without attaching so that RecyclerView can add it itself.
        return new RecyclerView.ViewHolder(LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_1, parent, false)) {
        };
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The registry list is raw, so each element is cast to ItemGroup here.
        final ItemGroup group = (ItemGroup) ToneRegistry.groups.get(position);
        ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(group.title);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The group is captured at bind time, so a recycled row opens the category it was
                // most recently bound to.
                itemLoader.open(view.getContext(), group);
            }
        });
    }
}
