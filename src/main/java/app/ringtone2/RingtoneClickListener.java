/*
 * Handles a tap on a play or download control in the ringtone lists, switching between starting
 * and stopping playback through RingtoneAssignActivity. kind chooses how owner, target and data
 * are cast: 0 and 1 serve the default ringtones screen, 2 a ContactAdapter row, 3 an ExternalTone
 * row of a RingtoneAdapter, and any other value a RingtoneItem row of a RingtoneAdapter. Whether a
 * tap starts or stops depends on a view tag for kinds 0 to 2 and on the activity's playingToneId
 * for the rest.
 */
package app.ringtone2;

import android.view.View;

import app.ringtone.ExternalTone;
import app.ringtone.RingtoneItem;
import app.ringtone.SoundItem;
import app.ringtone3.BaseViewHolder;
import app.ringtone3.RingtoneAssignActivity;
import app.ringtone3.RingtoneViewHolder;
import app.ringtones.list.ContactAdapter;
import app.ringtones.list.ContactViewHolder;
import app.ringtones.list.RingtoneAdapter;

public final class RingtoneClickListener implements View.OnClickListener {
    // Selects how owner, target and data are cast in onClick
    public final int kind;
    public final Object data;
    public final Object owner;
    public final Object target;

    /**
     * Fixes kind 4, the RingtoneAdapter row case handled by the default branch; here data comes
     * before target, the reverse of the general constructor.
     */
    public RingtoneClickListener(RingtoneAdapter owner, RingtoneItem data, BaseViewHolder target) {
        this.kind = 4;
        this.owner = owner;
        this.data = data;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.owner;
        switch (i) {
            case 0: {
                DefaultRingtonesFragment2 defaultRingtonesFragment2 = (DefaultRingtonesFragment2) obj;
                defaultRingtonesFragment2.getClass();
                BaseViewHolder baseViewHolder = (BaseViewHolder) this.target;
                // A non-null tag on the play button means the row should start playing, and a null
                // tag stops whatever plays.
                if (baseViewHolder.playButton.getTag() != null) {
                    ((RingtoneAssignActivity) defaultRingtonesFragment2.getActivity()).playSelected(baseViewHolder, (RingtoneItem) this.data);
                } else {
                    ((RingtoneAssignActivity) defaultRingtonesFragment2.getActivity()).stopPlayback();
                }
                return;
            }
            case 1: {
                DefaultRingtonesFragment2 defaultRingtonesFragment2 = (DefaultRingtonesFragment2) obj;
                defaultRingtonesFragment2.getClass();
                BaseViewHolder baseViewHolder = (BaseViewHolder) this.target;
                // Same tag test, but a set tag downloads the SoundItem instead of playing it.
                if (baseViewHolder.playButton.getTag() != null) {
                    ((RingtoneAssignActivity) defaultRingtonesFragment2.getActivity()).downloadTone(baseViewHolder, (SoundItem) this.data);
                } else {
                    ((RingtoneAssignActivity) defaultRingtonesFragment2.getActivity()).stopPlayback();
                }
                return;
            }
            case 2: {
                ContactAdapter contactAdapter = (ContactAdapter) obj;
                contactAdapter.getClass();
                ContactViewHolder contactViewHolder = (ContactViewHolder) this.target;
                Object tag = contactViewHolder.iconView.getTag();
                RingtoneAssignActivity ringtoneAssignActivity = contactAdapter.activity;
                if (tag != null) {
                    ringtoneAssignActivity.playSelected(contactViewHolder, (RingtoneItem) this.data);
                } else {
                    ringtoneAssignActivity.stopPlayback();
                }
                return;
            }
            case 3: {
                RingtoneAdapter ringtoneAdapter = (RingtoneAdapter) obj;
                ringtoneAdapter.getClass();
                // In this kind target holds the ExternalTone and data the view holder, the reverse
                // of the other kinds.
                ExternalTone externalTone = (ExternalTone) this.target;
                RingtoneAssignActivity ringtoneAssignActivity = ringtoneAdapter.activity;
                // The tone id decides: with playingToneId 7, tapping tone 7 stops playback, while
                // tapping tone 9 plays the file at its filePath.
                if (externalTone.toneId != ringtoneAssignActivity.playingToneId) {
                    String audioUri = externalTone.filePath;
                    ringtoneAssignActivity.playAudioFromUri((RingtoneViewHolder) this.data, externalTone, audioUri);
                } else {
                    ringtoneAssignActivity.stopPlayback();
                }
                return;
            }
            default: {
                RingtoneAdapter ringtoneAdapter = (RingtoneAdapter) obj;
                ringtoneAdapter.getClass();
                RingtoneItem ringtoneItem = (RingtoneItem) this.data;
                RingtoneAssignActivity ringtoneAssignActivity = ringtoneAdapter.activity;
                if (ringtoneItem.toneId != ringtoneAssignActivity.playingToneId) {
                    ringtoneAssignActivity.playSelected((BaseViewHolder) this.target, ringtoneItem);
                } else {
                    ringtoneAssignActivity.stopPlayback();
                }
                return;
            }
        }
    }

    /**
     * Parameter order is owner, target, data, and callers must match the casts of the kind they
     * pass.
     */
    public RingtoneClickListener(Object owner, Object target, Object data, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
        this.data = data;
    }
}
