/*
 * Click handler shared by the rating prompts and the contact list, with the action chosen by mode.
 * The activity and extra fields are plain Objects cast per mode, so the caller must pass the
 * matching types. Modes 0 to 2 take the activity and a SharedPreferences: 0 drops the rate
 * reminder and opens the store listing, 1 pushes the reminder later, and 2 drops it and opens a
 * follow-up dialog. Any other mode takes a ContactAdapter and a ContactRingtone, resets that
 * contact's tones and then refreshes.
 */
package app.ringtone3;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import app.ringtone.ContactRingtone;
import app.ringtones.list.ContactAdapter;
import app.ui.AppUtils;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.lanranor.ringo.ringtones.R;
import listeners.RefreshListener;

import java.util.concurrent.TimeUnit;

public final class DialogActionListener implements DialogInterface.OnClickListener {
        /**
         * Cast to RingtoneAssignActivity in modes 0 to 2 and to ContactAdapter otherwise; a wrong
         * type throws ClassCastException inside onClick.
         */
        public final Object activity;
        /**
         * A SharedPreferences in modes 0 to 2, a ContactRingtone otherwise.
         */
        public final Object extra;
        public final int mode;

        public DialogActionListener(int mode, Object obj, Object obj2) {
            this.mode = mode;
            this.activity = obj;
            this.extra = obj2;
        }

        public final void onClick(DialogInterface dialogInterface, int which) {
            boolean z = false;
            switch (this.mode) {
                case 0: {
                    RingtoneAssignActivity activity = (RingtoneAssignActivity) this.activity;
                    activity.getClass();
                    ((SharedPreferences) this.extra).edit().remove("rate_reminder").apply();
                    AppUtils.logEvent(activity, "good_rate", null);
                    activity.openStoreListing();
                    return;
                }
                case 1: {
                    RingtoneAssignActivity activity = (RingtoneAssignActivity) this.activity;
                    activity.getClass();
                    // The remote config value counts days; for example 3 becomes 259,200,000 ms,
                    // which is added to the current time so rate_reminder holds an absolute
                    // epoch-millisecond deadline.
                    long millis = TimeUnit.DAYS.toMillis(FirebaseRemoteConfig.getInstance().getLong("rate_popup_reminder_time"));
                    long currentTimeMillis = System.currentTimeMillis();
                    ((SharedPreferences) this.extra).edit().putLong("rate_reminder", currentTimeMillis + millis).apply();
                    AppUtils.logEvent(activity, "remind_rate", null);
                    return;
                }
                case 2: {
                    RingtoneAssignActivity activity = (RingtoneAssignActivity) this.activity;
                    activity.getClass();
                    ((SharedPreferences) this.extra).edit().remove("rate_reminder").apply();
                    try {
                        String string = activity.getResources().getString(R.string.major_version);
                        SharedPreferences preferences = activity.getSharedPreferences("ringoPrefs", Context.MODE_PRIVATE);
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setTitle(string);
                        // Back presses and outside taps do not close it; the user must press a
                        // button.
                        builder.setCancelable(false);
                        builder.setMessage(R.string.pick_best_rate_suggest);
                        // z is false here, so Next gets a DialogClickListener in mode 0, which
                        // logs bad_rate and posts an ActionRunnable; Cancel only closes the
                        // dialog.
                        builder.setPositiveButton(R.string.next, new DialogClickListener(activity, z ? 1 : 0));
                        builder.setNegativeButton(R.string.cancel, null);
                        builder.create().show();
                        // firstUse is written only after show returns; if building or showing
                        // throws, the catch logs the error and the flag stays as it was.
                        preferences.edit().putBoolean("firstUse", true).apply();
                        return;
                    } catch (Exception e) {
                        AppUtils.logError(e, "Error showing dialog", false);
                        return;
                    }
                }
                default: {
                    ContactRingtone contact = (ContactRingtone) this.extra;
                    ContactAdapter contactAdapter = (ContactAdapter) this.activity;
                    RingtoneAssignActivity activity = contactAdapter.activity;
                    // The two resets run in separate try blocks, so a failure on the call ringtone
                    // still lets the message tone be reset, and each success logs one row updated.
                    try {
                        contact.setRingtone(activity, Settings.System.DEFAULT_RINGTONE_URI.toString());
                        Bundle bundle = new Bundle();
                        bundle.putInt("rows_updated", 1);
                        AppUtils.logEvent(activity, "reset_contact_ringtone", bundle);
                    } catch (Exception e) {
                        AppUtils.logError(e, "Failed to reset contacts tone", false);
                    }
                    try {
                        contact.setMessageRingtone(activity, Settings.System.DEFAULT_NOTIFICATION_URI.toString());
                        Bundle bundle2 = new Bundle();
                        bundle2.putInt("rows_updated", 1);
                        AppUtils.logEvent(activity, "reset_contact_message_tone", bundle2);
                    } catch (Exception e) {
                        AppUtils.logError(e, "Failed to reset contacts tone", false);
                    }
                    // The refresh runs only when dialogHelper is non-null; it is cast to
                    // RefreshListener, so a non-null value of another type throws.
                    RefreshListener refreshListener = (RefreshListener) contactAdapter.dialogHelper;
                    if (refreshListener != null) {
                        refreshListener.refresh();
                        return;
                    }
                    return;
                }
            }
        }
    }
