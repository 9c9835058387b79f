/*
 * Keeps the support action bar inside a Container, whose only operation forwards a drawable to
 * setBackgroundDrawable.
 */
package compat;

import android.graphics.drawable.Drawable;

import androidx.appcompat.app.ActionBar;

/**
 * Action bar wrapper; container sets the bar's background.
 */
public class ActionBarImpl {
    public final Container container;

    public ActionBarImpl(ActionBar actionBar) {
        container = new Container(actionBar);
    }

    /**
     * The constructor is package-private, so each wrapper creates exactly one container in its own
     * constructor.
     */
    public static final class Container {
        private final ActionBar actionBar;

        Container(ActionBar actionBar) {
            this.actionBar = actionBar;
        }

        public void setPrimaryBackground(Drawable drawable) {
            actionBar.setBackgroundDrawable(drawable);
        }
    }
}
