/*
 * Handles the five duration radio buttons of FeatureFragment2, picked by kind. A click on an
 * unselected button selects it and writes its startTime and endTime range into the fragment's
 * static fields. A click on the button already selected clears the group and both times. Either
 * way the list reloads through refresh. The kinds differ only in the range strings they write.
 */
package app.ringtone2;

import android.view.View;
import android.widget.RadioButton;

public final class RadioClickListener implements View.OnClickListener
{
	public final int kind;
    public final FeatureFragment2 fragment;
    public final RadioButton button;

    /**
     * button is the radio button this listener is set on; its id is what selectedDurationId
     * records.
     */
    public RadioClickListener(FeatureFragment2 fragment, final RadioButton button, final int kind) {
    	this.kind = kind;
    	this.fragment = fragment;
    	this.button = button;
    }

    @Override
    public final void onClick(final View view) {
        final FeatureFragment2 fragment;
        switch (kind) {
            case 0: {
            	fragment = this.fragment;
                // A second click on the selected button undoes it. For example, clicking kind 3
                // stores its id and the range "00:06" to "00:10". Clicking it again sets the id
                // back to 0, unchecks the group and nulls both times.
                if (this.fragment.selectedDurationId == this.button.getId()) {
                    this.fragment.selectedDurationId = 0;
                    this.fragment.durationGroup.clearCheck();
                    FeatureFragment2.startTime = null;
                    FeatureFragment2.endTime = null;
                }
                else {
                	// Picking a different button just overwrites selectedDurationId and the range,
                	// so one range is active at a time.
                	fragment.selectedDurationId = this.button.getId();
                    // Kind 0 writes "00:00" to "00:01"; kinds 1 to 3 write "00:02" to "00:02",
                    // "00:03" to "00:05" and "00:06" to "00:10".
                    FeatureFragment2.startTime = "00:00";
                    FeatureFragment2.endTime = "00:01";
                }
                fragment.refresh();
                return;
            }
            case 1: {
                fragment = this.fragment;
                if (this.fragment.selectedDurationId == this.button.getId()) {
                    this.fragment.selectedDurationId = 0;
                    this.fragment.durationGroup.clearCheck();
                    FeatureFragment2.startTime = null;
                    FeatureFragment2.endTime = null;
                }
                else {
                	fragment.selectedDurationId = this.button.getId();
                    FeatureFragment2.startTime = "00:02";
                    FeatureFragment2.endTime = "00:02";
                }
                fragment.refresh();
                return;
            }
            case 2: {
            	fragment = this.fragment;
                if (this.fragment.selectedDurationId == this.button.getId()) {
                    this.fragment.selectedDurationId = 0;
                    this.fragment.durationGroup.clearCheck();
                    FeatureFragment2.startTime = null;
                    FeatureFragment2.endTime = null;
                }
                else {
                	fragment.selectedDurationId = this.button.getId();
                    FeatureFragment2.startTime = "00:03";
                    FeatureFragment2.endTime = "00:05";
                }
                fragment.refresh();
                return;
            }
            case 3: {
            	fragment = this.fragment;
                if (this.fragment.selectedDurationId == this.button.getId()) {
                    this.fragment.selectedDurationId = 0;
                    this.fragment.durationGroup.clearCheck();
                    FeatureFragment2.startTime = null;
                    FeatureFragment2.endTime = null;
                }
                else {
                	fragment.selectedDurationId = this.button.getId();
                    FeatureFragment2.startTime = "00:06";
                    FeatureFragment2.endTime = "00:10";
                }
                fragment.refresh();
                return;
            }
            default: {
            	fragment = this.fragment;
                if (this.fragment.selectedDurationId == this.button.getId()) {
                    this.fragment.selectedDurationId = 0;
                    this.fragment.durationGroup.clearCheck();
                    FeatureFragment2.startTime = null;
                    FeatureFragment2.endTime = null;
                }
                else {
                	fragment.selectedDurationId = this.button.getId();
                    FeatureFragment2.startTime = "00:10";
                    // Kind 4 sets only a start of "00:10" and leaves endTime null.
                    FeatureFragment2.endTime = null;
                }
                fragment.refresh();
            }
        }
    }
}
