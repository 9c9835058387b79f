/*
 * Dialog click handler with two modes. Mode 0 logs bad_rate and posts an ActionRunnable with code
 * 2 to the UI thread. Any other mode opens the system app-details settings for this package with
 * startActivityForResult and request code 312, which the activity gets back in its result
 * callback.
 */
package app.ringtone3;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.ui2.ActionRunnable;
import app.ui.AppUtils;

public final class DialogClickListener implements DialogInterface.OnClickListener {
        public final RingtoneAssignActivity activity;
  public final int mode;

        public DialogClickListener(RingtoneAssignActivity activity, int mode) {
          this.mode = mode;
          this.activity = activity;
        }

        public final void onClick(DialogInterface dialogInterface, int which) {
          switch (mode) {
            case 0: {
              Activity activity = this.activity;
              activity.getClass();
              AppUtils.logEvent(activity, "bad_rate", null);
              activity.runOnUiThread(new ActionRunnable(activity, 2));
              return;
            }
            default: {
              RingtoneAssignActivity rAActivity = this.activity;
              rAActivity.getClass();
              Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
              // The data URI has the form package:<name>, which tells the settings screen which
              // app to show.
              intent.setData(Uri.parse("package:" + rAActivity.getApplication().getPackageName()));
              rAActivity.startActivityForResult(intent, 312);
              return;
            }
          }
        }
    }
