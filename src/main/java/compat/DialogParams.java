/*
 * Holds an alert dialog's title and message for one context, with cancelable starting as true.
 */
package compat;

import android.content.Context;

/**
 * Alert dialog parameters.
 */
public final class DialogParams {
    public final Context context;
    public CharSequence title;
    public CharSequence message;
    public boolean cancelable = true;

    public DialogParams(Context context) {
        this.context = context;
    }
}
