/*
 * Sends a switch's checked state to one of four screens, picked by kind. Each branch stores the
 * value in that owner's filter flag and then has the owner reload. Kind 0 writes the static
 * favoritesOnly, which every FeatureFragment2 shares. Any kind above 2 goes to CategoryActivity.
 */
package app.ringtone2;

import android.widget.CompoundButton;

import com.lanranor.ringo.ringtones.activity.CategoryActivity;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener
{
	public final int kind;
	public final Object owner;

    /**
     * owner must be the class that kind selects in onCheckedChanged, or the cast there throws
     * ClassCastException.
     */
    public CheckedChangeListener(Object owner, final int kind) {
    	this.kind = kind;
    	this.owner = owner;
    }

    @Override
	public final void onCheckedChanged(final CompoundButton compoundButton, final boolean checked) {
        switch (kind) {
            case 0: {
                FeatureFragment2.favoritesOnly = checked;
                ((FeatureFragment2)this.owner).refresh();
                return;
            }
            case 1: {
            	FeatureFragment3 fragment = (FeatureFragment3)this.owner;
                fragment.filterEnabled = checked;
                fragment.reload();
                return;
            }
            case 2: {
                FeatureFragment fragment = (FeatureFragment)this.owner;
                fragment.filterEnabled = checked;
                fragment.reloadAdapter();
                return;
            }
            default: {
            	CategoryActivity activity = (CategoryActivity)this.owner;
                activity.hideExplicit = checked;
                activity.loadCategory();
                return;
            }
        }
    }
}
