package app.ringtones.list;

import android.view.View;

import u0.V_2;

/**
 * Plain holder for rows that need no extra views.
 */
public final class ItemViewHolder extends V_2 {
    public ItemViewHolder(View view) {
        super(view);
    }
}
