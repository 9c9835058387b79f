package u0;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView adapter under its short names: a() count, c(int) view type, d bind, e create.
 */
public abstract class y_2 extends RecyclerView.Adapter<V_2> {
    public final z_2 a = new z_2(this);

    public abstract int a();

    public int c(int position) {
        return 0;
    }

    public abstract void d(V_2 holder, int position);

    public abstract V_2 e(RecyclerView parent, int viewType);

    public final int itemCount() {
        return a();
    }

    @Override
    public final int getItemCount() {
        return a();
    }

    @Override
    public final int getItemViewType(int position) {
        return c(position);
    }

    @Override
    public final void onBindViewHolder(V_2 holder, int position) {
        d(holder, position);
    }

    @Override
    public final V_2 onCreateViewHolder(ViewGroup parent, int viewType) {
        return e((RecyclerView) parent, viewType);
    }
}
