/*
 * Dialog button handler chosen by mode: mode 0 dismisses the dialog, and every other mode takes no
 * action on it.
 */
package app.ringtone2;

import android.content.DialogInterface;

import app.ringtone3.RingtoneAssignActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {
  public final int mode;

  public DialogClickListener(int type) {
    this.mode = type;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    switch (this.mode) {
      case 0:
        dialog.dismiss();
        break;
      case 1:
        break;
      default:
        RingtoneAssignActivity activity = RingtoneAssignActivity.instance;
        break;
    }
  }

  private final void ignoreClick(DialogInterface dialog, int which) {}
}
