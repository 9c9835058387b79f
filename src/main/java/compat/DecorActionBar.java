/*
 * Builds a ToolbarWrapper from the support action bar and the toolbar view found under the
 * action_bar id, then keeps the bar's themed context.
 */
package compat;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import actionbar.ActionBarDelegate;
import widgets.ToolbarWrapper;

/**
 * The activity's action bar with its context and decor toolbar.
 */
public class DecorActionBar extends ActionBarDelegate {
    public final Context context;
    public boolean homeAsUpSet;

    public DecorActionBar(Activity activity, ActionBar actionBar) {
        // The found view is cast to Toolbar, and it is null when the layout has no such id.
        super(new ToolbarWrapper(actionBar,
                (Toolbar) activity.findViewById(androidx.appcompat.R.id.action_bar)), actionBar);
        this.context = actionBar.getThemedContext();
    }
}
