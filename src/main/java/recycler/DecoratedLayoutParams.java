package recycler;

import android.graphics.Rect;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView layout params with the item decoration insets, which RecyclerView.LayoutParams keeps
 * package-private (mDecorInsets).
 */
public class DecoratedLayoutParams extends RecyclerView.LayoutParams {
    /**
     * Starts as an all-zero rect until layout code writes the insets.
     */
    public final Rect decorInsets = new Rect();

    public DecoratedLayoutParams(int width, int height) {
        super(width, height);
    }
}
