/*
 * Completion callback for a tone download that then makes the tone a device default, with type
 * choosing which one. On success, type 0 calls setRingtoneForPurpose with 3, type 1 with 5 and any
 * other type with 4, passing the tone and flag along. On error each type prints the trace, logs
 * its own analytics event with the exception message and reports the error under a matching label.
 */
package app.ringtone3;

import android.os.Bundle;

import app.ringtone.ExternalTone;
import app.ui.AppUtils;
import storage.TaskCallback;

public final class SetRingtoneTask extends TaskCallback {
        public final RingtoneAssignActivity activity;
        public final boolean enabled;
        public final ExternalTone ringtone;
  /**
   * Only 0 and 1 are matched; every other value takes the default branch in both callbacks.
   */
  public final int type;

        public SetRingtoneTask(RingtoneAssignActivity rAActivity, ExternalTone tone, boolean z, int type) {
          super(0);
          this.type = type;
          this.activity = rAActivity;
            this.ringtone = tone;
            this.enabled = z;
        }

        /**
         * The failure event name follows type: 0 gives set_default_ringtone_fail, 1 gives
         * set_sms_ringtone_fail, and anything else gives set_alarm_ringtone_fail.
         */
        public final void onError(Exception exc) {
          switch (type) {
            case 0: {
              exc.printStackTrace();
              Bundle bundle = new Bundle();
              bundle.putString("error_message", exc.getMessage());
              AppUtils.logEvent(this.activity, "set_default_ringtone_fail", bundle);
              AppUtils.logError(exc, "Failed to set default ringtone", true);
              return;
            }
            case 1: {
              exc.printStackTrace();
              Bundle bundle2 = new Bundle();
              bundle2.putString("error_message", exc.getMessage());
              AppUtils.logEvent(this.activity, "set_sms_ringtone_fail", bundle2);
              AppUtils.logError(exc, "Failed to set sms ringtone", true);
              return;
            }
            default: {
              exc.printStackTrace();
              Bundle bundle3 = new Bundle();
              bundle3.putString("error_message", exc.getMessage());
              AppUtils.logEvent(this.activity, "set_alarm_ringtone_fail", bundle3);
              AppUtils.logError(exc, "Failed to set alarm ringtone", true);
              return;
            }
          }
        }

        public final void onSuccess() {
          switch (type) {
            case 0: {
              this.activity.setRingtoneForPurpose(3, this.ringtone, this.enabled);
              return;
            }
            case 1: {
              this.activity.setRingtoneForPurpose(5, this.ringtone, this.enabled);
              return;
            }
            default: {
              this.activity.setRingtoneForPurpose(4, this.ringtone, this.enabled);
              return;
            }
          }
        }
    }
