/*
 * Click handler for three toolbar controls of a CategoryActivity, picked by kind. Each control
 * changes activity state and then reloads the category with loadCategory(). Kind 0 toggles the
 * filter panel and clears every filter setting. Kind 1 steps the name sort through a three-state
 * cycle, and any other kind steps the date sort through the same cycle using pendingSortOrder. In
 * both sort cycles the active states are drawn in colorPrimary and the None state in
 * colorPrimaryDark.
 */
package app.ui2;

import android.graphics.PorterDuff;
import android.view.View;

import com.lanranor.ringo.ringtones.R;
import com.lanranor.ringo.ringtones.activity.CategoryActivity;

import sorting.SortOrder;

public final class CategoryToolbarClickListener implements View.OnClickListener {

    public final CategoryActivity activity;
    public final int kind;

    public CategoryToolbarClickListener(CategoryActivity context, int kind) {
        this.kind = kind;
        activity = context;
    }

    @Override
    public final void onClick(View view) {

        switch (kind) {
            case 0:

                // Filters are reset both when the panel opens and when it closes. Opening it
                // starts from an unfiltered list, and hiding it drops any filter chosen inside.
                activity.filterPanelVisible = !activity.filterPanelVisible;
                int visibility = activity.filterPanelVisible ? View.VISIBLE : View.GONE;
                activity.filterPanel.setVisibility(visibility);
                activity.resetButton.setText(activity.filterPanelVisible ? activity.getResources().getString(R.string.hide_filter) :
                        activity.getResources().getString(R.string.show_filter));
                activity.filterSwitch.setChecked(false);
                activity.sortGroup.clearCheck();
                // A sortOption of 0 and null bounds are the same values RadioFilterClickListener
                // writes when a duration button is cleared.
                activity.sortOption = 0;
                activity.minDuration = null;
                activity.maxDuration = null;
                activity.hideExplicit = false;
                activity.loadCategory();

                return;
            case 1:

                // The cycle goes None, Ascending, Descending, then back to None. For example,
                // three clicks starting from None end on None with the label A-Z in the darker
                // colour.
                switch (activity.sortOrder) {
                    case None:
                        activity.sortOrder = SortOrder.Ascending;
                        activity.nameSortButton.setText("A-Z");
                        activity.nameSortButton.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
                        activity.rightSortIcon.setColorFilter(activity.getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
                        activity.nameSortButton.setCompoundDrawablesWithIntrinsicBounds(null, null, activity.rightSortIcon, null);
                        break;
                    case Ascending:
                        activity.sortOrder = SortOrder.Descending;
                        activity.nameSortButton.setText("Z-A");
                        activity.nameSortButton.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
                        // Descending swaps in nameSortDescIcon in place of rightSortIcon.
                        activity.nameSortDescIcon.setColorFilter(activity.getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
                        activity.nameSortButton.setCompoundDrawablesWithIntrinsicBounds(null, null, activity.nameSortDescIcon, null);
                        break;
                    case Descending:
                        // Back at None, the label returns to A-Z and both text and icon turn
                        // colorPrimaryDark, showing that no name sort is active.
                        activity.sortOrder = SortOrder.None;
                        activity.nameSortButton.setText("A-Z");
                        activity.nameSortButton.setTextColor(activity.getResources().getColor(R.color.colorPrimaryDark));
                        activity.rightSortIcon.setColorFilter(activity.getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.SRC_ATOP);
                        activity.nameSortButton.setCompoundDrawablesWithIntrinsicBounds(null, null, activity.rightSortIcon, null);
                }
                activity.loadCategory();
                return;
            default:

                // The date sort keeps leftSortIcon at the start in every state and swaps only the
                // end icon: sortIconEnd for None and Ascending, dateSortDescIcon for Descending.
                switch (activity.pendingSortOrder) {
                    case None:
                        activity.pendingSortOrder = SortOrder.Ascending;
                        activity.leftSortIcon.setColorFilter(activity.getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
                        activity.sortIconEnd.setColorFilter(activity.getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
                        activity.dateSortButton.setCompoundDrawablesWithIntrinsicBounds(activity.leftSortIcon, null, activity.sortIconEnd, null);
                        break;
                    case Ascending:
                        activity.pendingSortOrder = SortOrder.Descending;
                        activity.leftSortIcon.setColorFilter(activity.getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
                        activity.dateSortDescIcon.setColorFilter(activity.getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
                        activity.dateSortButton.setCompoundDrawablesWithIntrinsicBounds(activity.leftSortIcon, null, activity.dateSortDescIcon, null);
                        break;
                    case Descending:
                        activity.pendingSortOrder = SortOrder.None;
                        // leftSortIcon is recoloured in every branch, so it follows the state just
                        // like the end icon.
                        activity.leftSortIcon.setColorFilter(activity.getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.SRC_ATOP);
                        activity.sortIconEnd.setColorFilter(activity.getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.SRC_ATOP);
                        activity.dateSortButton.setCompoundDrawablesWithIntrinsicBounds(activity.leftSortIcon, null, activity.sortIconEnd, null);
                }
                activity.loadCategory();
        }
    }
}
