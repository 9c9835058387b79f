/*
 * Makes each duration radio button of a FeatureFragment a toggle for a fixed time range. A click
 * on the button whose id is already in sortIndex clears the group, resets sortIndex to 0 and nulls
 * filterKey and filterValue. A click on any other button stores its id and writes that option's
 * pair of time strings. Every branch then calls reloadAdapter so the list is rebuilt with the new
 * range.
 */
package app.ringtone2;

import android.view.View;
import android.widget.RadioButton;

public final class FilterDurationListener implements android.view.View.OnClickListener {
   public final RadioButton button;
   public final int option;
   /**
    * Fragment whose public fields this listener writes directly.
    */
   public final FeatureFragment owner;

   public FilterDurationListener(FeatureFragment owner, RadioButton button, int option) {
      this.option = option;
      this.owner = owner;
      this.button = button;
   }

   @Override
   public final void onClick(View view) {
      // Options 0 to 3 set both strings, and every other option takes the default branch.
      switch(this.option) {
      case 0:
         FeatureFragment fragment = this.owner;
         int sortIndex = fragment.sortIndex;
         View button = this.button;
         // A RadioGroup cannot uncheck a button by clicking it again, so the repeat click is
         // detected by comparing ids. For example, option 2 first sets "00:03"–"00:05", and a
         // second click on the same button clears both.
         if (sortIndex == button.getId()) {
            // 0 is the "nothing selected" marker also set by FilterActionListener when the panel
            // is toggled.
            fragment.sortIndex = 0;
            fragment.sortRadioGroup.clearCheck();
            this.owner.filterKey = null;
            this.owner.filterValue = null;
         } else {
            fragment.sortIndex = button.getId();
            this.owner.filterKey = "00:00";
            this.owner.filterValue = "00:01";
         }

         // Runs after either branch, so both selecting and clearing refresh the list.
         this.owner.reloadAdapter();
         break;
      case 1:
         fragment = this.owner;
         if (fragment.sortIndex == this.button.getId()) {
            fragment.sortIndex = 0;
            fragment.sortRadioGroup.clearCheck();
            this.owner.filterKey = null;
            this.owner.filterValue = null;
         } else {
            fragment.sortIndex = this.button.getId();
            this.owner.filterKey = "00:02";
            this.owner.filterValue = "00:02";
         }

         this.owner.reloadAdapter();
         break;
      case 2:
         fragment = this.owner;
         if (fragment.sortIndex == this.button.getId()) {
            fragment.sortIndex = 0;
            fragment.sortRadioGroup.clearCheck();
            this.owner.filterKey = null;
            this.owner.filterValue = null;
         } else {
            fragment.sortIndex = this.button.getId();
            this.owner.filterKey = "00:03";
            this.owner.filterValue = "00:05";
         }

         this.owner.reloadAdapter();
         break;
      case 3:
         fragment = this.owner;
         if (fragment.sortIndex == this.button.getId()) {
            fragment.sortIndex = 0;
            fragment.sortRadioGroup.clearCheck();
            this.owner.filterKey = null;
            this.owner.filterValue = null;
         } else {
            fragment.sortIndex = this.button.getId();
            this.owner.filterKey = "00:06";
            this.owner.filterValue = "00:10";
         }

         this.owner.reloadAdapter();
         break;
      default:
         fragment = this.owner;
         if (fragment.sortIndex == this.button.getId()) {
            fragment.sortIndex = 0;
            fragment.sortRadioGroup.clearCheck();
            this.owner.filterKey = null;
            this.owner.filterValue = null;
         } else {
            fragment.sortIndex = this.button.getId();
            this.owner.filterKey = "00:10";
            // A null filterValue leaves the range open above "00:10".
            this.owner.filterValue = null;
         }

         this.owner.reloadAdapter();
      }

   }
}
