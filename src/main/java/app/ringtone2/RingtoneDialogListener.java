/*
 * Dialog item handler with two uses picked by action. For 0 the payload is a
 * RingtoneDetailsFragment and the tapped item sets its tone as ringtone, alarm or notification;
 * otherwise the payload is a String sent through sendErrorReport.
 */
package app.ringtone2;

import android.content.DialogInterface;

import download.RingtoneType;
import app.ui.AppUtils;

public final class RingtoneDialogListener implements DialogInterface.OnClickListener {
    public final int action;
    public final Object payload;

    public RingtoneDialogListener(Object payload, int action) {
        this.action = action;
        this.payload = payload;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.action) {
            case 0:
                RingtoneDetailsFragment ringtoneDetailsFragment = (RingtoneDetailsFragment) this.payload;
                ringtoneDetailsFragment.getClass();
                // which follows the download dialog's item order: 0 RINGTONES, 1 ALARM, 2
                // NOTIFICATIONS; any other value cancels the dialog.
                if (which != 0) {
                    if (which != 1) {
                        if (which != 2) {
                            dialog.cancel();
                            return;
                        } else {
                            ringtoneDetailsFragment.setToneAs(ringtoneDetailsFragment.tone, new RingtoneCallback(ringtoneDetailsFragment), RingtoneType.NOTIFICATIONS);
                            return;
                        }
                    }
                    ringtoneDetailsFragment.setToneAs(ringtoneDetailsFragment.tone, new RingtoneCallback(ringtoneDetailsFragment), RingtoneType.ALARM);
                    return;
                }
                ringtoneDetailsFragment.setToneAs(ringtoneDetailsFragment.tone, new RingtoneCallback(ringtoneDetailsFragment), RingtoneType.RINGTONES);
                return;
            default:
                // The payload must be a String here, or the cast throws; a payload "x" sends
                // "Dismiss Alert: x".
                AppUtils.sendErrorReport("Dismiss Alert: " + ((String) this.payload));
                return;
        }
    }
}
