package u0;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView layout manager under its short names: n width, C() left and D() right padding,
 * u(int) child at.
 */
public abstract class F_2 extends RecyclerView.LayoutManager {
    public int n;

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        n = getWidth();
    }

    public final int C() {
        return getPaddingLeft();
    }

    public final int D() {
        return getPaddingRight();
    }

    public final View u(int index) {
        return getChildAt(index);
    }
}
