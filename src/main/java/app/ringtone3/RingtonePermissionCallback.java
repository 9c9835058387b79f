/*
 * Permission callback that, once every requested permission is granted, gathers ringtone
 * statistics and logs them as analytics events; mode chooses the statistic. Mode 0 checks the
 * three system default tones, and mode 1 counts contacts whose ringtone is missing. Any other mode
 * counts contacts not flagged missing, but only after a usage counter reaches a remote-config
 * threshold. Nothing is shown to the user, and shouldShowRationale returns false in every mode.
 */
package app.ringtone3;

import android.content.Context;
import android.content.pm.PackageManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;

import app.ringtone.ContactRingtone;
import app.ringtone.RingtoneItem;
import app.ui.AppUtils;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.ArrayList;
import java.util.Iterator;

public final class RingtonePermissionCallback implements PermissionCallback {
        public final RingtoneAssignActivity activity;
  public final int mode;

        public RingtonePermissionCallback(RingtoneAssignActivity rAActivity, int mode) {
          this.mode = mode;
          this.activity = rAActivity;
        }

        public final boolean shouldShowRationale(String str) {
          switch (mode) {
            case 0: {
              return false;
            }
            case 1: {
              return false;
            }
            default: {
              return false;
            }
          }
        }

        public final void onPermissionResult(String[] strArr, int[] iArr) {
          switch (mode) {
            case 0: {
              // Any single denial ends the call with no event; an empty result array passes the
              // loop, so the checks still run.
              for (int result : iArr) {
                if (result == PackageManager.PERMISSION_DENIED) {
                  return;
                }
              }
              RingtoneAssignActivity rAActivity = this.activity;
              Uri ringtoneUri = RingtoneManager.getActualDefaultRingtoneUri(rAActivity, RingtoneManager.TYPE_RINGTONE);
              Uri alarmUri = RingtoneManager.getActualDefaultRingtoneUri(rAActivity, RingtoneManager.TYPE_ALARM);
              Uri notificationUri = RingtoneManager.getActualDefaultRingtoneUri(rAActivity, RingtoneManager.TYPE_NOTIFICATION);
              // Each default URI that fails isFileAccessible adds one RingtoneItem, so the count
              // is 0 to 3; if only the alarm fails, size is 1 and the event carries tones=1.
              ArrayList missingTones = new ArrayList();
              if (!AppUtils.isFileAccessible(rAActivity, ringtoneUri)) {
                missingTones.add(new RingtoneItem(rAActivity, ringtoneUri));
              }
              if (!AppUtils.isFileAccessible(rAActivity, alarmUri)) {
                missingTones.add(new RingtoneItem(rAActivity, alarmUri));
              }
              if (!AppUtils.isFileAccessible(rAActivity, notificationUri)) {
                missingTones.add(new RingtoneItem(rAActivity, notificationUri));
              }
              int size = missingTones.size();
              // The event is logged only when at least one default is inaccessible; a count of
              // zero logs nothing.
              if (size > 0) {
                Bundle bundle = new Bundle();
                bundle.putInt("tones", size);
                AppUtils.logEvent(rAActivity, "has_missing_tones", bundle);
                return;
              }
              return;
            }
            case 1: {
              for (int result2 : iArr) {
                if (result2 == PackageManager.PERMISSION_DENIED) {
                  return;
                }
              }
              RingtoneAssignActivity activity = this.activity;
              activity.getClass();
              // Every loaded contact is scanned, and only the count, never the list, goes into the
              // event.
              ArrayList contacts = ContactRingtone.loadContacts(activity, true);
              int missingCount = 0;
              Iterator it = contacts.iterator();
              while (it.hasNext()) {
                if (((ContactRingtone) it.next()).ringtoneMissing) {
                  missingCount++;
                }
              }
              if (missingCount > 0) {
                Bundle bundle2 = new Bundle();
                bundle2.putInt("tones", missingCount);
                AppUtils.logEvent(activity, "has_missing_contact_tones", bundle2);
                return;
              }
              return;
            }
            default: {
              for (int result3 : iArr) {
                if (result3 == PackageManager.PERMISSION_DENIED) {
                  return;
                }
              }
              RingtoneAssignActivity activity = this.activity;
              // The stored tone_use_count, 0 when absent, must reach the remote-config value
              // contact_w_custom_play_counter before contacts are loaded; below it the method
              // returns without loading anything.
              if (activity.getSharedPreferences("ringoPrefs", Context.MODE_PRIVATE).getInt("tone_use_count", 0) >= FirebaseRemoteConfig.getInstance().getLong("contact_w_custom_play_counter")) {
                ArrayList contacts2 = ContactRingtone.loadContacts(activity, true);
                int size2 = contacts2.size();
                int missingCount2 = 0;
                Iterator it2 = contacts2.iterator();
                while (it2.hasNext()) {
                  if (((ContactRingtone) it2.next()).ringtoneMissing) {
                    missingCount2++;
                  }
                }
                // The logged number is total contacts minus those flagged missing: 10 loaded with
                // 3 missing logs tones=7, and a result of 0 logs nothing.
                int customCount = size2 - missingCount2;
                if (customCount > 0) {
                  Bundle bundle3 = new Bundle();
                  bundle3.putInt("tones", customCount);
                  AppUtils.logEvent(activity, "has_custom_contact_tones", bundle3);
                  return;
                }
                return;
              }
              return;
            }
          }
        }
    }
