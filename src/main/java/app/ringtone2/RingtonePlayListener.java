/*
 * Click handler for the details screen with two actions. Action 0 flips the favorite state of a
 * SoundItem, keeping it in the toggle button's tag and updating the button's icon and description
 * to match. Any other action shares the item by id and title through the activity.
 */
package app.ringtone2;

import android.view.View;
import android.widget.ImageView;

import app.ringtone.ExternalTone;
import app.ringtone.SoundItem;
import app.ringtone.ToneHelper;
import app.ringtone3.RingtoneAssignActivity;

public final class RingtonePlayListener implements View.OnClickListener {
    public final int action;
    public final RingtoneDetailsFragment fragment;
    public final SoundItem item;

    public RingtonePlayListener(RingtoneDetailsFragment fragment, SoundItem item, int action) {
        this.action = action;
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        Exception exception;
        switch (this.action) {
            case 0:
                RingtoneDetailsFragment ringtoneDetailsFragment = this.fragment;
                ringtoneDetailsFragment.getClass();
                try {
                    Object tag = ringtoneDetailsFragment.toggleBtn.getTag();
                    SoundItem soundItem = this.item;
                    try {
                        // The button tag holds the state: null means marked. It is cleared on
                        // mark and set to "" on unmark.
                        if (tag != null) {
                            // Adding: the button switches to the favorite icon and description,
                            // then ToneHelper stores the item.
                            ringtoneDetailsFragment.toggleBtn.setContentDescription(ringtoneDetailsFragment.getString(R.string.favorite));
                            RingtoneAssignActivity ringtoneAssignActivity = (RingtoneAssignActivity) ringtoneDetailsFragment.getActivity();
                            ImageView imageView = ringtoneDetailsFragment.toggleBtn;
                            ringtoneAssignActivity.getClass();
                            imageView.setImageResource(R.drawable.ic_favorite);
                            ToneHelper.addFavorite(ringtoneDetailsFragment.getContext(), soundItem);
                            // The tag changes only after addFavorite returns, so if that call
                            // throws the tag keeps its old value and the error dialog below is
                            // shown.
                            ringtoneDetailsFragment.toggleBtn.setTag(null);
                            return;
                        }
                        // Removing: the button shows the play icon and play description, then
                        // ToneHelper drops the item before the tag is updated.
                        ringtoneDetailsFragment.toggleBtn.setContentDescription(ringtoneDetailsFragment.getString(R.string.play));
                        RingtoneAssignActivity ringtoneAssignActivity = (RingtoneAssignActivity) ringtoneDetailsFragment.getActivity();
                        ImageView imageView = ringtoneDetailsFragment.toggleBtn;
                        ringtoneAssignActivity.getClass();
                        imageView.setImageResource(R.drawable.ic_play);
                        ToneHelper.removeFavorite(ringtoneDetailsFragment.getContext(), soundItem);
                        ringtoneDetailsFragment.toggleBtn.setTag("");
                        return;
                    } catch (Exception e) {
                        exception = e;
                    }
                } catch (Exception e) {
                    exception = e;
                }
                // Failures from either the outer or the inner try end here and are reported in a
                // dialog with the same label.
                ringtoneDetailsFragment.reportErrorDialog("RingtoneDetailsFragment: onCreate:play - ", exception);
                return;
            default:
                // Any action other than 0 shares this item.
                RingtoneAssignActivity ringtoneAssignActivity2 = (RingtoneAssignActivity) this.fragment.getActivity();
                ExternalTone item = this.item;
                ringtoneAssignActivity2.shareTone(item.toneId, item.title);
                return;
        }
    }
}
