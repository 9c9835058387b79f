/*
 * Click handler for rows of RingtoneAdapter2, holding a catalogue tone and the row's holder.
 * Action 0 toggles the tone as a favourite through ToneHelper and updates the favourite icon.
 * Action 1 starts or stops playback through the adapter's context. Any other action copies the row
 * checkbox into the adapter's selected table.
 */
package app.ringtones.list;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import listeners.RefreshListener;
import app.ringtone.SoundItem;
import app.ringtone.ToneHelper;
import app.ringtone2.FeatureFragment2;
import app.ringtone3.BaseViewHolder;
import app.ringtone3.RingtoneAssignActivity;
import runnables.UiRunnable;

import androidx.fragment.app.Fragment;

import com.lanranor.ringo.ringtones.R;

import java.util.Hashtable;

public final class ToneActionListener implements View.OnClickListener {
  public final int action;
  public final SoundItem tone;
  public final RingtoneAdapter2 owner;
  public final BaseViewHolder holder;

  /**
   * Short constructor for the play/stop path; its action is fixed at 1.
   */
  public ToneActionListener(RingtoneAdapter2 ringtoneAdapter, SoundItem soundItem, BaseViewHolder baseViewHolder) {
    this.action = 1;
    this.owner = ringtoneAdapter;
    this.tone = soundItem;
    this.holder = baseViewHolder;
  }

  public ToneActionListener(RingtoneAdapter2 ringtoneAdapter, BaseViewHolder baseViewHolder, SoundItem soundItem, int i) {
    this.action = i;
    this.owner = ringtoneAdapter;
    this.holder = baseViewHolder;
    this.tone = soundItem;
  }

  public final void onClick(View view) {
    switch (this.action) {
      case 0:
        RingtoneAdapter2 ringtoneAdapter = this.owner;
        ringtoneAdapter.getClass();
        ImageView imageView = this.holder.favoriteIcon;
        Context context = ringtoneAdapter.context;
        context.getClass();
        // The icon is first reset to ic_play, then set again from the new favourite state.
        imageView.setImageResource(R.drawable.ic_play);
        SoundItem ringoTone = this.tone;
        boolean isSaved = ToneHelper.isFavorite(context, ringoTone);
        ImageView imageView2 = this.holder.favoriteIcon;
        // A tone that is already a favourite is removed and shown with the play icon; otherwise it
        // is added and shown with the favourite icon.
        if (isSaved) {
          ToneHelper.removeFavorite(context, ringoTone);
          imageView2.setContentDescription(context.getString(R.string.play));
          imageView2.setImageResource(R.drawable.ic_play);
        } else {
          ToneHelper.addFavorite(context, ringoTone);
          imageView2.setContentDescription(context.getString(R.string.favorite));
          imageView2.setImageResource(R.drawable.ic_favorite);
        }
        RefreshListener callbacks = ringtoneAdapter.callbacks;
        // With callbacks set, UiRunnable action 5 runs on the UI thread of the fragment's
        // activity, so that fragment must be attached.
        if (callbacks != null) {
          Fragment featureRingtonesFragment = (FeatureFragment2) callbacks.fragment;
          ((RingtoneAssignActivity) featureRingtonesFragment.getActivity()).runOnUiThread(new UiRunnable(featureRingtonesFragment, 5));
        }
        return;
      case 1:
        RingtoneAdapter2 ringtoneAdapter2 = this.owner;
        ringtoneAdapter2.getClass();
        SoundItem ringoTone2 = this.tone;
        // Tapping the playing tone stops it; any other tone goes to downloadTone() with this
        // holder.
        if (ringoTone2.toneId != ringtoneAdapter2.context.playingToneId) {
          ringtoneAdapter2.context.downloadTone(this.holder, ringoTone2);
        } else {
          ringtoneAdapter2.context.stopPlayback();
        }
        return;
      default:
        RingtoneAdapter2 ringtoneAdapter3 = this.owner;
        ringtoneAdapter3.getClass();
        boolean isChecked = this.holder.checkBox.isChecked();
        Hashtable item = ringtoneAdapter3.selected;
        SoundItem ringoTone3 = this.tone;
        // A checked tone maps to its id, unchecking removes the entry, and checking again
        // overwrites the same key.
        if (isChecked) {
          item.put(ringoTone3, ringoTone3.toneId);
        } else {
          item.remove(ringoTone3);
        }
        return;
    }
  }
}
