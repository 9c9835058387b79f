/*
 * Click handler for a rating prompt, with its action chosen by a flag fixed at construction. With
 * the flag set it opens a second, non-cancelable dialog: Yes and Not now use DialogActionListener
 * modes 0 and 1, and the neutral button only closes it. With the flag clear it drops the rate
 * reminder, logs good_rate and opens the store listing directly.
 */
package app.ringtone3;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;

import app.ui.AppUtils;
import com.lanranor.ringo.ringtones.R;

public final class RateDialogListener implements DialogInterface.OnClickListener {
        public final RingtoneAssignActivity activity;
        public final SharedPreferences prefs;
        public final boolean showRateDialog;

        public RateDialogListener(RingtoneAssignActivity activity, boolean z, SharedPreferences sharedPreferences) {
            this.activity = activity;
            this.showRateDialog = z;
            this.prefs = sharedPreferences;
        }

        public final void onClick(DialogInterface dialogInterface, int which) {
            RingtoneAssignActivity rAActivity = this.activity;
            rAActivity.getClass();
            if (this.showRateDialog) {
                try {
                    String string = rAActivity.getResources().getString(R.string.major_version);
                    // The follow-up dialog's listeners get the activity's own named preferences,
                    // not the prefs field, which is used only in the else branch.
                    SharedPreferences preferences = rAActivity.getSharedPreferences("ringoPrefs", Context.MODE_PRIVATE);
                    AlertDialog.Builder builder = new AlertDialog.Builder(rAActivity);
                    builder.setTitle(string);
                    builder.setCancelable(false);
                    builder.setMessage(R.string.major_rate_suggest);
                    builder.setPositiveButton(R.string.major_rate_yes, new DialogActionListener(0, rAActivity, preferences));
                    builder.setNegativeButton(R.string.major_rate_not_now, new DialogActionListener(1, rAActivity, preferences));
                    builder.setNeutralButton(R.string.cancel, null);
                    builder.create().show();
                    // firstUse is set only after show returns; a throw while building or showing
                    // is logged by the catch and leaves the flag untouched.
                    preferences.edit().putBoolean("firstUse", true).apply();
                } catch (Exception e) {
                    AppUtils.logError(e, "Error showing dialog", false);
                }
            } else {
                this.prefs.edit().remove("rate_reminder").apply();
                AppUtils.logEvent(rAActivity, "good_rate", null);
                rAActivity.openStoreListing();
            }
        }
    }
