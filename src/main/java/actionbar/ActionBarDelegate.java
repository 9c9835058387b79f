/*
 * Pairs an action bar with the toolbar wrapper built around it, while the parent class keeps the
 * bar itself for background changes.
 */
package actionbar;

import androidx.appcompat.app.ActionBar;

import compat.ActionBarImpl;
import widgets.ToolbarWrapper;

/**
 * Action bar wrapper with its decor toolbar.
 */
public class ActionBarDelegate extends ActionBarImpl {
    public final Object decorToolbar;
    public boolean displayHomeAsUpSet;

    public ActionBarDelegate(ToolbarWrapper decorToolbar, ActionBar actionBar) {
        super(actionBar);
        this.decorToolbar = decorToolbar;
    }
}
