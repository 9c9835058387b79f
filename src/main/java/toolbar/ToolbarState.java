/*
 * Mirrors an ActionBar's display option flags in a field, read at construction.
 */
package toolbar;

import androidx.appcompat.app.ActionBar;

/**
 * The action bar's display options.
 */
public class ToolbarState {
    private final ActionBar actionBar;
    public int displayOptions;

    public ToolbarState(ActionBar actionBar) {
        this.actionBar = actionBar;
        this.displayOptions = actionBar.getDisplayOptions();
    }

    public void setDisplayOptions(int options) {
        // The field only stays in step through this method; writing it directly never reaches the
        // bar.
        actionBar.setDisplayOptions(options);
        displayOptions = options;
    }
}
