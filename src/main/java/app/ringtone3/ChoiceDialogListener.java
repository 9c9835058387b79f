/*
 * Dialog click handler that saves the user's answer to a permission prompt in the activity's flags
 * and then runs the permission check again with the stored items, callback and checked flag. Modes
 * 0 and 1 act on the audio flags; mode 2 and every other value act on the contacts flags. Modes 0
 * and 2 clear the prompt flag and set the deny flag, while mode 1 and the default clear both flags
 * and also dismiss the dialog.
 */
package app.ringtone3;

import android.content.DialogInterface;

public final class ChoiceDialogListener implements DialogInterface.OnClickListener {
        public final RingtoneAssignActivity activity;
        public final PermissionCallback callback;
        public final boolean checked;
        public final String[] items;
  public final int mode;

        public ChoiceDialogListener(RingtoneAssignActivity activity, String[] strArr, PermissionCallback callback, boolean z, int mode) {
          this.mode = mode;
          this.activity = activity;
            this.items = strArr;
            this.callback = callback;
            this.checked = z;
        }

        /**
         * The which argument is never read, so the button is known only through mode. Each branch
         * writes the flags before calling checkPermissions, so the activity state is already
         * updated when that call runs.
         */
        public final void onClick(DialogInterface dialogInterface, int which) {
          switch (mode) {
            case 0: {
              RingtoneAssignActivity rAActivity = this.activity;
              rAActivity.audioPromptAllowed = false;
              rAActivity.audioDenyAllowed = true;
              rAActivity.checkPermissions(this.items, this.callback, this.checked);
              return;
            }
            case 1: {
              RingtoneAssignActivity rAActivity2 = this.activity;
              rAActivity2.audioDenyAllowed = false;
              rAActivity2.audioPromptAllowed = false;
              rAActivity2.checkPermissions(this.items, this.callback, this.checked);
              dialogInterface.dismiss();
              return;
            }
            case 2: {
              RingtoneAssignActivity rAActivity3 = this.activity;
              rAActivity3.contactsPromptAllowed = false;
              rAActivity3.contactsDenyAllowed = true;
              rAActivity3.checkPermissions(this.items, this.callback, this.checked);
              return;
            }
            default: {
              RingtoneAssignActivity rAActivity4 = this.activity;
              rAActivity4.contactsDenyAllowed = false;
              rAActivity4.contactsPromptAllowed = false;
              rAActivity4.checkPermissions(this.items, this.callback, this.checked);
              dialogInterface.dismiss();
              return;
            }
          }
        }
    }
