/*
 * Click handler for the duration radio buttons of a CategoryActivity. Each button toggles its own
 * duration filter and then reloads the category. The activity's sortOption holds the id of the
 * selected button, or 0 for none, and minDuration and maxDuration hold the bounds as the strings
 * set below. The toolbar's filter toggle resets these same three fields.
 */
package app.ui2;

import android.view.View;
import android.widget.RadioButton;

import com.lanranor.ringo.ringtones.activity.CategoryActivity;

/**
 * Radio filter handler. Each kind, 0 to 3 and the default, sets its own fixed minDuration and
 * maxDuration pair before reloading the category.
 */
public final class RadioFilterClickListener implements View.OnClickListener {

    public final CategoryActivity activity;
    public final RadioButton button;
    public final int kind;

    public RadioFilterClickListener(CategoryActivity ctx, RadioButton button, int kind) {

        this.kind = kind;
        activity = ctx;
        this.button = button;
    }

    @Override
    public final void onClick(View v) {

        switch (kind) {
            case 0:

                // A second click on the already selected button clears the group and both bounds,
                // so one button switches its filter on and off. For example, clicking it twice
                // leaves sortOption at 0.
                if (activity.sortOption == button.getId()) {
                    activity.sortOption = 0;
                    activity.sortGroup.clearCheck();
                    activity.minDuration = null;
                    activity.maxDuration = null;
                } else {
                    activity.sortOption = button.getId();
                    // Kind 0 sets only minDuration and leaves maxDuration null.
                    activity.minDuration = "00:10";
                    activity.maxDuration = null;
                }
                // loadCategory runs in both directions, so clearing a filter also reloads the
                // list, this time without bounds.
                activity.loadCategory();
                return;
            case 1:

                if (activity.sortOption == button.getId()) {
                    activity.sortOption = 0;
                    activity.sortGroup.clearCheck();
                    activity.minDuration = null;
                    activity.maxDuration = null;
                } else {
                    activity.sortOption = button.getId();
                    activity.minDuration = "00:00";
                    activity.maxDuration = "00:01";
                }
                activity.loadCategory();
                return;
            case 2:

                if (activity.sortOption == button.getId()) {
                    activity.sortOption = 0;
                    activity.sortGroup.clearCheck();
                    activity.minDuration = null;
                    activity.maxDuration = null;
                } else {
                    activity.sortOption = button.getId();
                    activity.minDuration = "00:02";
                    // Both bounds are the same string here, unlike the other kinds, which set a
                    // range or leave the maximum open.
                    activity.maxDuration = "00:02";
                }
                activity.loadCategory();
                return;
            case 3:

                if (activity.sortOption == button.getId()) {
                    activity.sortOption = 0;
                    activity.sortGroup.clearCheck();
                    activity.minDuration = null;
                    activity.maxDuration = null;
                } else {
                    activity.sortOption = button.getId();
                    activity.minDuration = "00:03";
                    activity.maxDuration = "00:05";
                }
                activity.loadCategory();
                return;
            default:
                // Any kind above 3 lands here and applies the 00:06 to 00:10 pair, so an
                // unexpected kind still sets a filter.
                if (activity.sortOption == button.getId()) {
                    activity.sortOption = 0;
                    activity.sortGroup.clearCheck();
                    activity.minDuration = null;
                    activity.maxDuration = null;
                } else {
                    activity.sortOption = button.getId();
                    activity.minDuration = "00:06";
                    activity.maxDuration = "00:10";
                }
                activity.loadCategory();
                return;
        }
    }
}
