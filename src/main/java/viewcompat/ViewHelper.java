/*
 * Sets a view's accessibility pane title through ViewCompat.
 */
package viewcompat;

import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * View helpers.
 */
public final class ViewHelper {
    public static void setPaneTitle(View view, CharSequence title) {
        ViewCompat.setAccessibilityPaneTitle(view, title);
    }
}
