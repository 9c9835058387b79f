/*
 * Handles the three controls above FeatureFragment2's tone list, picked by action. Action 0 shows
 * or hides the filter panel and clears every filter. Action 1 steps the name sort, and action 2
 * (any other value) steps the duration sort, each restyling its button to match. Every branch
 * writes the fragment's static state and ends with refresh, so the list reloads with the new
 * settings.
 */
package app.ringtone2;

import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import sorting.SortOrder;

public final class FilterClickListener implements View.OnClickListener
{
	public final int action;
    public final FeatureFragment2 fragment;

    public FilterClickListener(final FeatureFragment2 fragment, final int action) {
    	this.action = action;
    	this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        switch (action) {
            case 0: {
                final FeatureFragment2 fragment = this.fragment;
                // ^= true flips the flag and yields the new value, so the first click on a hidden
                // panel shows it.
                final boolean visible = fragment.filterVisible ^= true;
                fragment.filterPanel.setVisibility(visible ? View.VISIBLE : View.GONE);
                final TextView toggle = fragment.filterToggle;
                Resources resources;
                int textId;
                if (fragment.filterVisible) {
                    resources = fragment.getActivity().getApplicationContext().getResources();
                    textId = R.string.hide_filter;
                } else {
                    resources = fragment.getActivity().getApplicationContext().getResources();
                    textId = R.string.show_filter;
                }
                // The label names the next action: hide_filter while the panel is open,
                // show_filter while it is closed.
                toggle.setText(resources.getString(textId));
                // Opening or closing the panel drops any active filters, the same reset onResume
                // does, but keeps the sort orders.
                fragment.favoritesSwitch.setChecked(false);
                fragment.durationGroup.clearCheck();
                fragment.selectedDurationId = 0;
                FeatureFragment2.startTime = null;
                FeatureFragment2.endTime = null;
                FeatureFragment2.favoritesOnly = false;
                fragment.refresh();
                return;
            }
            case 1: {
                // Steps by ordinal: 0 becomes Ascending, 1 Descending and 2 None. With the
                // constants ordered None, Ascending, Descending, each click moves None to
                // Ascending to Descending and back. Any other ordinal leaves the sort alone,
                // though the list still reloads.
                final int order = FeatureFragment2.nameSort.ordinal();
                final FeatureFragment2 fragment = this.fragment;
                switch (order) {
                    case 0:
                        FeatureFragment2.nameSort = SortOrder.Ascending;
                        fragment.sortNameButton.setText("A-Z");
                        // colorPrimary marks an active sort; the text and the arrow icon change
                        // together.
                        fragment.sortNameButton.setTextColor(fragment.getResources().getColor(R.color.colorPrimary));
                        fragment.ascIcon.setColorFilter(fragment.getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
                        // Only the right compound drawable is set; passing null for the other
                        // three clears them.
                        fragment.sortNameButton.setCompoundDrawablesWithIntrinsicBounds((Drawable)null, (Drawable)null, fragment.ascIcon, (Drawable)null);
                        break;
                    case 1:
                        FeatureFragment2.nameSort = SortOrder.Descending;
                        fragment.sortNameButton.setText("Z-A");
                        fragment.sortNameButton.setTextColor(fragment.getResources().getColor(R.color.colorPrimary));
                        fragment.descIcon.setColorFilter(fragment.getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
                        fragment.sortNameButton.setCompoundDrawablesWithIntrinsicBounds((Drawable)null, (Drawable)null, fragment.descIcon, (Drawable)null);
                        break;
                    case 2:
                        // Back to unsorted. The button shows "A-Z" in the second colour, the same
                        // look that onResume sets on reset.
                        FeatureFragment2.nameSort = SortOrder.None;
                        fragment.sortNameButton.setText("A-Z");
                        fragment.sortNameButton.setTextColor(fragment.getResources().getColor(R.color.colorPrimaryDark));
                        fragment.ascIcon.setColorFilter(fragment.getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.SRC_ATOP);
                        fragment.sortNameButton.setCompoundDrawablesWithIntrinsicBounds((Drawable)null, (Drawable)null, fragment.ascIcon, (Drawable)null);
                        break;
                    default:
                        break;
                }
                fragment.refresh();
                return;
            }
            default: {
                // Same three-step cycle as the name sort, driven by durationSort's ordinal. Here
                // the button keeps the clock icon on the left and swaps the right icon between the
                // ascending and descending arrows.
                final int order = FeatureFragment2.durationSort.ordinal();
                final FeatureFragment2 fragment = this.fragment;
                switch (order) {
                    case 0: {
                        FeatureFragment2.durationSort = SortOrder.Ascending;
                        final Drawable durationIcon = fragment.durationIcon;
                        final int color = fragment.getResources().getColor(R.color.colorPrimary);
                        final PorterDuff.Mode mode = PorterDuff.Mode.SRC_ATOP;
                        // The clock icon is tinted along with the arrow, so the whole button shows
                        // as active.
                        durationIcon.setColorFilter(color, mode);
                        fragment.durationAscIcon.setColorFilter(fragment.getResources().getColor(R.color.colorPrimary), mode);
                        fragment.sortDurationButton.setCompoundDrawablesWithIntrinsicBounds(fragment.durationIcon, (Drawable)null, fragment.durationAscIcon, (Drawable)null);
                        break;
                    }
                    case 1: {
                        FeatureFragment2.durationSort = SortOrder.Descending;
                        final Drawable durationIcon = fragment.durationIcon;
                        final int color = fragment.getResources().getColor(R.color.colorPrimary);
                        final PorterDuff.Mode mode = PorterDuff.Mode.SRC_ATOP;
                        durationIcon.setColorFilter(color, mode);
                        fragment.durationDescIcon.setColorFilter(fragment.getResources().getColor(R.color.colorPrimary), mode);
                        fragment.sortDurationButton.setCompoundDrawablesWithIntrinsicBounds(fragment.durationIcon, (Drawable)null, fragment.durationDescIcon, (Drawable)null);
                        break;
                    }
                    case 2: {
                        FeatureFragment2.durationSort = SortOrder.None;
                        final Drawable durationIcon = fragment.durationIcon;
                        // colorPrimaryDark returns both icons to the unsorted look that onResume
                        // also sets.
                        final int color = fragment.getResources().getColor(R.color.colorPrimaryDark);
                        final PorterDuff.Mode mode = PorterDuff.Mode.SRC_ATOP;
                        durationIcon.setColorFilter(color, mode);
                        fragment.durationAscIcon.setColorFilter(fragment.getResources().getColor(R.color.colorPrimaryDark), mode);
                        fragment.sortDurationButton.setCompoundDrawablesWithIntrinsicBounds(fragment.durationIcon, (Drawable)null, fragment.durationAscIcon, (Drawable)null);
                        break;
                    }
                    default:
                        break;
                }
                fragment.refresh();
                return;
            }
        }
    }
}
