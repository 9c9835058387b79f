/*
 * Click handler for the ringtone details screen, where one action index set at construction
 * chooses what a click does. Indexes route to setting the tone through the fragment's setRingtone,
 * asking for contact permissions, opening the contact picker, showing a download-type dialog, or
 * toggling playback of the fragment's tone. Contact picks come back to the fragment's
 * onActivityResult under request code 6 or 2, which tells the actions apart.
 */
package app.ringtone2;

import android.app.AlertDialog;
import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.ringtone.RingtoneItem;
import app.ringtone.SoundItem;
import app.ringtone.ExternalTone;
import app.ringtone3.BaseViewHolder;
import app.ringtone3.RingtoneAssignActivity;
import app.ui.AppUtils;

public final class RingtoneActionListener implements View.OnClickListener {
    public final int action;
    public final RingtoneDetailsFragment fragment;

    public RingtoneActionListener(RingtoneDetailsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // Action 0 and the default both call setRingtone(3). Actions 3 and 9 both call
                // setRingtone(4), and actions 4 and 10 both call setRingtone(5).
                this.fragment.setRingtone(3);
                return;
            case 1:
                Fragment fragmentRef = this.fragment;
                fragmentRef.getClass();
                // Sends the label "Set as contact button" through sendErrorReport before the
                // permission check.
                AppUtils.sendErrorReport("Set as contact button");
                String[] strArr = {"android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS"};
                RingtoneAssignActivity activity = (RingtoneAssignActivity) fragmentRef.getActivity();
                PermissionResultHandler resultHandler = new PermissionResultHandler(fragmentRef, 2);
                // Asks for read and write contact permission together through the activity; the
                // handler built with index 2 receives the result.
                activity.checkPermissions(strArr, resultHandler, false);
                return;
            case 2:
                RingtoneDetailsFragment ringtoneDetailsFragment = this.fragment;
                ringtoneDetailsFragment.getClass();
                try {
                    // Opens the system contact picker with request code 6, the same code as action
                    // 8; action 7 uses 2.
                    ringtoneDetailsFragment.startActivityForResult(new Intent("android.intent.action.PICK", ContactsContract.Contacts.CONTENT_URI), 6);
                    return;
                } catch (Exception e) {
                    ringtoneDetailsFragment.reportErrorDialog("RingtoneDetailsFragment: defaultClick - ", e);
                    return;
                }
            case 3:
                this.fragment.setRingtone(4);
                return;
            case 4:
                this.fragment.setRingtone(5);
                return;
            case 5:
                Fragment fragmentRef2 = this.fragment;
                fragmentRef2.getClass();
                AppUtils.sendErrorReport("Download button");
                // Item order fixes the index passed to RingtoneDialogListener: 0 ringtone, 1
                // alarm, 2 notification.
                AlertDialog alertDialog = new AlertDialog.Builder(fragmentRef2.getActivity()).setTitle(fragmentRef2.getString(R.string.download_as)).setItems(new String[]{fragmentRef2.getString(R.string.download_ringtone), fragmentRef2.getString(R.string.download_alarm), fragmentRef2.getString(R.string.download_notification)}, new RingtoneDialogListener(fragmentRef2, 0)).create();
                alertDialog.show();
                return;
            case 6:
                RingtoneDetailsFragment ringtoneDetailsFragment2 = this.fragment;
                ringtoneDetailsFragment2.getClass();
                // A holder is built around the clicked view and given the fragment's play button
                // and subtitle view, so the activity calls below receive this screen's controls.
                BaseViewHolder baseViewHolder = new BaseViewHolder(view);
                baseViewHolder.playButton = ringtoneDetailsFragment2.playBtn;
                baseViewHolder.progressView = ringtoneDetailsFragment2.subtitleView;
                baseViewHolder.bindTone(ringtoneDetailsFragment2.tone.toneId);
                try {
                    // A non-null tag on the play button starts playback: system tones play
                    // directly, external tones play from filePath, and others go through
                    // downloadTone; a null tag stops playback.
                    if (ringtoneDetailsFragment2.playBtn.getTag() != null) {
                        if (ringtoneDetailsFragment2.isSystemTone) {
                            ((RingtoneAssignActivity) ringtoneDetailsFragment2.getActivity()).playSelected(baseViewHolder, (RingtoneItem) ringtoneDetailsFragment2.tone);
                        } else if (ringtoneDetailsFragment2.isExternalTone) {
                            RingtoneAssignActivity ringtoneAssignActivity = (RingtoneAssignActivity) ringtoneDetailsFragment2.getActivity();
                            ExternalTone externalTone = ringtoneDetailsFragment2.tone;
                            ringtoneAssignActivity.getClass();
                            ringtoneAssignActivity.playAudioFromUri(baseViewHolder, externalTone, externalTone.filePath);
                        } else {
                            ((RingtoneAssignActivity) ringtoneDetailsFragment2.getActivity()).downloadTone(baseViewHolder, (SoundItem) ringtoneDetailsFragment2.tone);
                        }
                    } else {
                        ((RingtoneAssignActivity) ringtoneDetailsFragment2.getActivity()).stopPlayback();
                    }
                    return;
                } catch (Exception e2) {
                    AppUtils.logError(e2, "RingtoneDetailsFragment: onCreate:play - ", false);
                    return;
                }
            case 7:
                RingtoneDetailsFragment ringtoneDetailsFragment3 = this.fragment;
                ringtoneDetailsFragment3.getClass();
                try {
                    // Request code 2 keeps this result apart from actions 2 and 8, which use 6.
                    ringtoneDetailsFragment3.startActivityForResult(new Intent("android.intent.action.PICK", ContactsContract.Contacts.CONTENT_URI), 2);
                    return;
                } catch (Exception e3) {
                    ringtoneDetailsFragment3.reportErrorDialog("RingtoneDetailsFragment: defaultClick - ", e3);
                    return;
                }
            case 8:
                RingtoneDetailsFragment ringtoneDetailsFragment4 = this.fragment;
                ringtoneDetailsFragment4.getClass();
                try {
                    ringtoneDetailsFragment4.startActivityForResult(new Intent("android.intent.action.PICK", ContactsContract.Contacts.CONTENT_URI), 6);
                    return;
                } catch (Exception e4) {
                    ringtoneDetailsFragment4.reportErrorDialog("RingtoneDetailsFragment: defaultClick - ", e4);
                    return;
                }
            case 9:
                this.fragment.setRingtone(4);
                return;
            case 10:
                this.fragment.setRingtone(5);
                return;
            default:
                // Any index not listed, including negatives, ends here.
                this.fragment.setRingtone(3);
                return;
        }
    }
}
