/*
 * Completion callback for a tone download made for a picker request. On success it builds the
 * tone's content URI, adds it as the picked URI to the main activity's stored initial intent, sets
 * that intent as a RESULT_OK result and finishes the assign activity. On error it prints the
 * trace, logs an analytics event with the message and reports the error.
 */
package app.ringtone3;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import app.ringtone.ExternalTone;
import app.ui.AppUtils;
import com.lanranor.ringo.ringtones.activity.MainActivity;
import download.RingtoneType;
import storage.TaskCallback;

public final class PickRingtoneResultTask extends TaskCallback {
        public final RingtoneAssignActivity activity;
        public final ExternalTone ringtone;

        public PickRingtoneResultTask(RingtoneAssignActivity rAActivity, ExternalTone tone) {
            super(0);
            this.activity = rAActivity;
            this.ringtone = tone;
        }

        public final void onError(Exception exc) {
            exc.printStackTrace();
            Bundle bundle = new Bundle();
            bundle.putString("error_message", exc.getMessage());
            AppUtils.logEvent(this.activity, "set_alarm_ringtone_fail", bundle);
            AppUtils.logError(exc, "Failed to set alarm ringtone", true);
        }

        public final void onSuccess() {
            Uri uri = this.ringtone.getContentUri(this.activity, true, false, false, RingtoneType.DOWNLOADS);
            MainActivity mainActivity = (MainActivity) RingtoneAssignActivity.mainActivity;
            mainActivity.getClass();
            // Any exception while setting the result is swallowed, so finish still runs and the
            // screen closes without a picked URI.
            try {
                MainActivity.initialIntent.putExtra("android.intent.extra.ringtone.PICKED_URI", uri);
                mainActivity.setResult(Activity.RESULT_OK, MainActivity.initialIntent);
            } catch (Exception e) {
            }
            this.activity.finish();
        }
    }
