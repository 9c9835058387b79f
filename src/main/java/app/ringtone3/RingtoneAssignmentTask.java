/*
 * Completion callback for the tone download started by ExternalPermissionCallback. On success it
 * reads that callback's activity, tone and useSystemPicker and calls setContactRingtone. On error
 * it prints the trace, logs an analytics event with the message and reports the error.
 */
package app.ringtone3;

import android.os.Bundle;

import app.ringtone.ExternalTone;
import app.ui.AppUtils;
import storage.TaskCallback;

public final class RingtoneAssignmentTask extends TaskCallback {
        public final ExternalPermissionCallback request;

        public RingtoneAssignmentTask(ExternalPermissionCallback request) {
            super(0);
            this.request = request;
        }

        public final void onError(Exception exc) {
            exc.printStackTrace();
            Bundle bundle = new Bundle();
            bundle.putString("error_message", exc.getMessage());
            AppUtils.logEvent(this.request.activity, "set_alarm_ringtone_fail", bundle);
            AppUtils.logError(exc, "Failed to set alarm ringtone", true);
        }

        public final void onSuccess() {
            RingtoneAssignActivity rAActivity = this.request.activity;
            ExternalTone tone = this.request.ringtone;
            boolean z = this.request.useSystemPicker;
            RingtoneAssignActivity.setContactRingtone(rAActivity, tone, z);
        }
    }
