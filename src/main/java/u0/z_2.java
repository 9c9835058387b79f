package u0;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The adapter's observers; b() tells them the data changed.
 */
public final class z_2 {
    private final RecyclerView.Adapter adapter;

    z_2(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    public final void b() {
        adapter.notifyDataSetChanged();
    }
}
