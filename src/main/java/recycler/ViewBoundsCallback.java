package recycler;

import android.view.View;

/**
 * RecyclerView's ViewBoundsCheck.Callback, which is package-private there: the bounds of a layout
 * manager's parent and children.
 */
public interface ViewBoundsCallback {
    /**
     * Start and end values must share one axis and coordinate space to be comparable.
     */
    int getParentEnd();

    int getChildStart(View view);

    View getChildAt(int index);

    int getParentStart();

    int getChildEnd(View view);
}
