package u0;

import android.graphics.Rect;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView layout params; b holds the item decoration insets.
 */
public class G_2 extends RecyclerView.LayoutParams {
    public final Rect b = new Rect();

    public G_2(int width, int height) {
        super(width, height);
    }
}
