/*
 * Handles three buttons of FeatureFragment3, chosen by the action code given at construction.
 * Action 0 shows or hides the filter panel and resets every filter field. Action 1 steps the name
 * sort order, and any other code steps the duration sort order. Each branch writes the fragment's
 * public fields, restyles the button with a colorPrimary tint for an active order and
 * colorPrimaryDark for None, and then calls reload so a new adapter picks up the state.
 */
package app.ringtone2;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import sorting.SortOrder;

public final class FeatureActionListener implements View.OnClickListener {
   /**
    * onCreateView passes 0 for clearButton, 1 for sortButton and 2 for filterButton.
    */
   public final int action;
   public final FeatureFragment3 owner;

   public FeatureActionListener(FeatureFragment3 owner, int action) {
      this.action = action;
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      switch(this.action) {
      case 0:
         FeatureFragment3 fragment = this.owner;
         // XOR with true flips the flag, so each click alternates between showing and hiding the
         // panel.
         boolean visible = fragment.optionsVisible ^ true;
         fragment.optionsVisible = visible;
         RelativeLayout optionsLayout = fragment.optionsLayout;
         byte visibility;
         if (visible) {
            // GONE also frees the panel's layout space.
            visibility = View.VISIBLE;
         } else {
            visibility = View.GONE;
         }

         optionsLayout.setVisibility(visibility);
         TextView clearButton = this.owner.clearButton;
         String text;
         // Reads the flag just updated above, so the label offers "hide" while the panel is open
         // and "show" while it is closed.
         if (this.owner.optionsVisible) {
            text = this.owner.getActivity().getApplicationContext().getResources().getString(R.string.hide_filter);
         } else {
            text = this.owner.getActivity().getApplicationContext().getResources().getString(R.string.show_filter);
         }

         clearButton.setText(text);
         // Opening or closing the panel discards every filter choice, leaving the same state that
         // onResume sets: switch off, no radio checked, checkedId 0, both bounds null and
         // filtering disabled.
         this.owner.enableSwitch.setChecked(false);
         this.owner.durationGroup.clearCheck();
         this.owner.checkedId = 0;
         this.owner.startTime = null;
         this.owner.endTime = null;
         this.owner.filterEnabled = false;
         // Rebuilds the list so it no longer reflects the discarded filter.
         this.owner.reload();
         break;
      case 1:
         // Cycles None -> Ascending -> Descending -> None
         fragment = this.owner;
         SortOrder sortOrder = fragment.sortOrder;
         switch(sortOrder) {
         case Descending:
            // Back to None, the text stays "A-Z" but is dimmed to colorPrimaryDark, which is the
            // same look onResume gives.
            fragment.sortOrder = SortOrder.None;
            fragment.sortButton.setText("A-Z");
            this.owner.sortButton.setTextColor(this.owner.getResources().getColor(R.color.colorPrimaryDark));
            this.owner.sortAscIcon.setColorFilter(this.owner.getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.SRC_ATOP);
            this.owner.sortButton.setCompoundDrawablesWithIntrinsicBounds((Drawable)null, (Drawable)null, this.owner.sortAscIcon, (Drawable)null);
            break;
         case None:
            // None to Ascending keeps the ascending icon and only raises its tint to colorPrimary.
            fragment.sortOrder = SortOrder.Ascending;
            fragment.sortButton.setText("A-Z");
            this.owner.sortButton.setTextColor(this.owner.getResources().getColor(R.color.colorPrimary));
            this.owner.sortAscIcon.setColorFilter(this.owner.getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
            this.owner.sortButton.setCompoundDrawablesWithIntrinsicBounds((Drawable)null, (Drawable)null, this.owner.sortAscIcon, (Drawable)null);
            break;
         case Ascending:
            // Only this step switches the text to "Z-A" and the trailing icon to sortDescIcon. The
            // next click restores sortAscIcon.
            fragment.sortOrder = SortOrder.Descending;
            fragment.sortButton.setText("Z-A");
            this.owner.sortButton.setTextColor(this.owner.getResources().getColor(R.color.colorPrimary));
            this.owner.sortDescIcon.setColorFilter(this.owner.getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
            this.owner.sortButton.setCompoundDrawablesWithIntrinsicBounds((Drawable)null, (Drawable)null, this.owner.sortDescIcon, (Drawable)null);
         }

         // Called once after the inner switch, so the adapter is rebuilt with whichever order was
         // just chosen.
         this.owner.reload();
         break;
      default:
         // Cycles None -> Ascending -> Descending -> None
         fragment = this.owner;
         // sortIcon stays as the leading drawable in every step. Only its tint and the trailing
         // asc/desc icon change, and the tint is dark only when the order returns to None.
         switch(fragment.filterOrder) {
         case Ascending:
            fragment.filterOrder = SortOrder.Descending;
            fragment.sortIcon.setColorFilter(this.owner.getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
            this.owner.filterDescIcon.setColorFilter(this.owner.getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
            this.owner.filterButton.setCompoundDrawablesWithIntrinsicBounds(this.owner.sortIcon, (Drawable)null, this.owner.filterDescIcon, (Drawable)null);
            break;
         case Descending:
            fragment.filterOrder = SortOrder.None;
            fragment.sortIcon.setColorFilter(this.owner.getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.SRC_ATOP);
            this.owner.filterAscIcon.setColorFilter(this.owner.getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.SRC_ATOP);
            this.owner.filterButton.setCompoundDrawablesWithIntrinsicBounds(this.owner.sortIcon, (Drawable)null, this.owner.filterAscIcon, (Drawable)null);
            break;
         case None:
            fragment.filterOrder = SortOrder.Ascending;
            fragment.sortIcon.setColorFilter(this.owner.getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
            this.owner.filterAscIcon.setColorFilter(this.owner.getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
            this.owner.filterButton.setCompoundDrawablesWithIntrinsicBounds(this.owner.sortIcon, (Drawable)null, this.owner.filterAscIcon, (Drawable)null);
         }

         // Rebuilds the list with the new filterOrder.
         this.owner.reload();
      }

   }
}
