/*
 * Relays child add and remove events from a CoordinatorLayout to the hierarchy listener kept in
 * its field w, if one is set; on removal it first calls o(2) on the layout.
 */
package app.coordinator;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class CoordinatorHierarchyListener implements ViewGroup.OnHierarchyChangeListener
{
    public final CoordinatorLayout coordinatorLayout;

    public CoordinatorHierarchyListener(CoordinatorLayout coordinatorLayout)
    {
        this.coordinatorLayout = coordinatorLayout;
    }

    @Override
    public final void onChildViewAdded(View parent, View child)
    {
        ViewGroup.OnHierarchyChangeListener listener = coordinatorLayout.w;
        if (listener != null)
        {
            listener.onChildViewAdded(parent, child);
        }

    }

    @Override
    public final void onChildViewRemoved(View parent, View child)
    {
        CoordinatorLayout layout = coordinatorLayout;
        // Removal calls o(2) before forwarding, so that call runs even when w is null; additions
        // make no such call.
        layout.o(2);
        ViewGroup.OnHierarchyChangeListener listener = layout.w;
        if (listener != null)
        {
            listener.onChildViewRemoved(parent, child);
        }
    }
}
