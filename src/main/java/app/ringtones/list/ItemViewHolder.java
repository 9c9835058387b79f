/*
 * Minimal RecyclerView holder that wraps a row view and adds no fields or binding logic.
 */
package app.ringtones.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public ItemViewHolder(View view) {
        super(view);
    }
}
