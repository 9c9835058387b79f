/*
 * Handles three buttons of a FeatureFragment, chosen by the action code given at construction.
 * Action 0 shows or hides filterPanel and clears every filter field. Action 1 steps sortOrder, and
 * any other code steps pendingSortOrder, each through None, Ascending, Descending and back. Every
 * branch writes the fragment's public fields, restyles the button with colorPrimary for an active
 * order and colorPrimaryDark for None, then calls reloadAdapter so the list reflects the new
 * state.
 */
package app.ringtone2;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import sorting.SortOrder;

public final class FilterActionListener implements View.OnClickListener {
   public final int action;
   public final FeatureFragment owner;

   public FilterActionListener(FeatureFragment owner, int action) {
      this.action = action;
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      switch(this.action) {
      case 0:
         FeatureFragment fragment = this.owner;
         // XOR with true flips the flag, so each click alternates the panel between shown and
         // hidden.
         boolean applied = fragment.filterApplied ^ true;
         fragment.filterApplied = applied;
         View filterPanel = fragment.filterPanel;
         byte visibility;
         if (applied) {
            visibility = View.VISIBLE;
         } else {
            visibility = View.GONE;
         }

         filterPanel.setVisibility(visibility);
         TextView resetButton = this.owner.resetButton;
         String text;
         // Uses the flag just flipped, so the label says "hide" while the panel is visible.
         if (this.owner.filterApplied) {
            text = this.owner.getActivity().getApplicationContext().getResources().getString(R.string.hide_filter);
         } else {
            text = this.owner.getActivity().getApplicationContext().getResources().getString(R.string.show_filter);
         }

         resetButton.setText(text);
         // Either direction of the toggle drops the current selection: switch off, radio group
         // cleared, sortIndex back to the 0 "none" value that FilterDurationListener checks, and
         // both range strings null.
         this.owner.toggleSwitch.setChecked(false);
         this.owner.sortRadioGroup.clearCheck();
         this.owner.sortIndex = 0;
         this.owner.filterKey = null;
         this.owner.filterValue = null;
         this.owner.filterEnabled = false;
         // Rebuilds the list without the discarded filter.
         this.owner.reloadAdapter();
         break;
      case 1:
         // Cycles None -> Ascending -> Descending -> None
         fragment = this.owner;
         SortOrder sortOrder = fragment.sortOrder;
         switch(sortOrder) {
         case Descending:
            // Descending back to None keeps the "A-Z" text but dims both text and icon to
            // colorPrimaryDark.
            fragment.sortOrder = SortOrder.None;
            fragment.sortAzButton.setText("A-Z");
            this.owner.sortAzButton.setTextColor(this.owner.getResources().getColor(R.color.colorPrimaryDark));
            this.owner.ascDimmedDrawable.setColorFilter(this.owner.getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.SRC_ATOP);
            fragment = this.owner;
            fragment.sortAzButton.setCompoundDrawablesWithIntrinsicBounds((Drawable)null, (Drawable)null, fragment.ascDimmedDrawable, (Drawable)null);
            break;
         case None:
            // None to Ascending uses the same icon and raises the tint to colorPrimary.
            fragment.sortOrder = SortOrder.Ascending;
            fragment.sortAzButton.setText("A-Z");
            this.owner.sortAzButton.setTextColor(this.owner.getResources().getColor(R.color.colorPrimary));
            this.owner.ascDimmedDrawable.setColorFilter(this.owner.getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
            fragment = this.owner;
            fragment.sortAzButton.setCompoundDrawablesWithIntrinsicBounds((Drawable)null, (Drawable)null, fragment.ascDimmedDrawable, (Drawable)null);
            break;
         case Ascending:
            // Only this step shows "Z-A" and swaps the trailing icon to descDrawable.
            fragment.sortOrder = SortOrder.Descending;
            fragment.sortAzButton.setText("Z-A");
            this.owner.sortAzButton.setTextColor(this.owner.getResources().getColor(R.color.colorPrimary));
            this.owner.descDrawable.setColorFilter(this.owner.getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
            fragment = this.owner;
            fragment.sortAzButton.setCompoundDrawablesWithIntrinsicBounds((Drawable)null, (Drawable)null, fragment.descDrawable, (Drawable)null);
         }

         // One reload after the inner switch covers all three steps.
         this.owner.reloadAdapter();
         break;
      default:
         // Cycles None -> Ascending -> Descending -> None
         fragment = this.owner;
         // ascDrawable always stays the leading icon of filterButton; only its tint and the
         // trailing date icon vary between steps.
         switch(fragment.pendingSortOrder) {
         case Ascending:
            fragment.pendingSortOrder = SortOrder.Descending;
            fragment.ascDrawable.setColorFilter(this.owner.getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
            this.owner.dateAscDrawable.setColorFilter(this.owner.getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
            fragment = this.owner;
            fragment.filterButton.setCompoundDrawablesWithIntrinsicBounds(fragment.ascDrawable, (Drawable)null, fragment.dateAscDrawable, (Drawable)null);
            break;
         case Descending:
            // Returning to None is the only step that dims the icons to colorPrimaryDark.
            fragment.pendingSortOrder = SortOrder.None;
            fragment.ascDrawable.setColorFilter(this.owner.getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.SRC_ATOP);
            fragment = this.owner;
            fragment.dateDescDrawable.setColorFilter(fragment.getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.SRC_ATOP);
            fragment = this.owner;
            fragment.filterButton.setCompoundDrawablesWithIntrinsicBounds(fragment.ascDrawable, (Drawable)null, fragment.dateDescDrawable, (Drawable)null);
            break;
         case None:
            fragment.pendingSortOrder = SortOrder.Ascending;
            fragment.ascDrawable.setColorFilter(this.owner.getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
            fragment = this.owner;
            fragment.dateDescDrawable.setColorFilter(fragment.getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
            fragment = this.owner;
            fragment.filterButton.setCompoundDrawablesWithIntrinsicBounds(fragment.ascDrawable, (Drawable)null, fragment.dateDescDrawable, (Drawable)null);
         }

         // Rebuilds the list with the new pendingSortOrder.
         this.owner.reloadAdapter();
      }

   }
}
