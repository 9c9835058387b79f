/*
 * Turns each duration radio button of a FeatureFragment3 into a toggle that sets or clears a time
 * range on the fragment. A click on the button already stored in checkedId unchecks the group and
 * nulls startTime and endTime. A click on any other button records its id and writes that option's
 * fixed startTime/endTime pair. Every branch ends with reload, which rebuilds the list adapter
 * from these fields.
 */
package app.ringtone2;

import android.view.View;
import android.widget.RadioButton;

public final class DurationClickListener implements android.view.View.OnClickListener {
   /**
    * The button this listener is attached to; its view id is what gets stored in and compared with
    * the fragment's checkedId.
    */
   public final RadioButton button;
   public final int option;
   /**
    * Fragment whose public filter fields this listener writes directly.
    */
   public final FeatureFragment3 owner;

   public DurationClickListener(FeatureFragment3 owner, RadioButton button, int option) {
      this.option = option;
      this.owner = owner;
      this.button = button;
   }

   @Override
   public final void onClick(View view) {
      // setupRadioButtons passes options 0 to 4, so the default branch serves option 4.
      switch(this.option) {
      case 0:
         FeatureFragment3 fragment = this.owner;
         int checkedId = fragment.checkedId;
         View button = this.button;
         // A RadioGroup cannot uncheck a button by clicking it again, so a second click is
         // detected here by matching checkedId. For example, the first click on the option 0
         // button sets checkedId to its id and the range to "00:00"–"00:01", and the next click on
         // it resets checkedId to 0 and both bounds to null.
         if (checkedId == button.getId()) {
            // 0 is the "no selection" marker, matching the value set in onResume and by the panel
            // toggle.
            fragment.checkedId = 0;
            fragment.durationGroup.clearCheck();
            this.owner.startTime = null;
            this.owner.endTime = null;
         } else {
            fragment.checkedId = button.getId();
            this.owner.startTime = "00:00";
            this.owner.endTime = "00:01";
         }

         // Runs after both branches, so selecting and clearing both refresh the list.
         this.owner.reload();
         break;
      case 1:
         fragment = this.owner;
         if (fragment.checkedId == this.button.getId()) {
            fragment.checkedId = 0;
            fragment.durationGroup.clearCheck();
            this.owner.startTime = null;
            this.owner.endTime = null;
         } else {
            fragment.checkedId = this.button.getId();
            this.owner.startTime = "00:02";
            this.owner.endTime = "00:02";
         }

         this.owner.reload();
         break;
      case 2:
         fragment = this.owner;
         if (fragment.checkedId == this.button.getId()) {
            fragment.checkedId = 0;
            fragment.durationGroup.clearCheck();
            this.owner.startTime = null;
            this.owner.endTime = null;
         } else {
            fragment.checkedId = this.button.getId();
            this.owner.startTime = "00:03";
            this.owner.endTime = "00:05";
         }

         this.owner.reload();
         break;
      case 3:
         fragment = this.owner;
         if (fragment.checkedId == this.button.getId()) {
            fragment.checkedId = 0;
            fragment.durationGroup.clearCheck();
            this.owner.startTime = null;
            this.owner.endTime = null;
         } else {
            fragment.checkedId = this.button.getId();
            this.owner.startTime = "00:06";
            this.owner.endTime = "00:10";
         }

         this.owner.reload();
         break;
      default:
         fragment = this.owner;
         if (fragment.checkedId == this.button.getId()) {
            fragment.checkedId = 0;
            fragment.durationGroup.clearCheck();
            this.owner.startTime = null;
            this.owner.endTime = null;
         } else {
            fragment.checkedId = this.button.getId();
            this.owner.startTime = "00:10";
            // A null endTime leaves the range open above "00:10", unlike options 0 to 3, which set
            // both bounds.
            this.owner.endTime = null;
         }

         this.owner.reload();
      }

   }
}
