package widgets;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import toolbar.ToolbarState;

/**
 * The action bar's toolbar with its display options and title.
 */
public class ToolbarWrapper extends ToolbarState {
    public final Toolbar toolbar;
    public CharSequence title;
    public boolean titleSet;

    public ToolbarWrapper(ActionBar actionBar, Toolbar toolbar) {
        // The superclass keeps the action bar; only the toolbar and its title live here.
        super(actionBar);
        this.toolbar = toolbar;
    }
}
