/*
 * Permission callback that assigns an external tone to a contact once the request returns; the
 * grant results are not read. With either flag set it calls setContactRingtone at once. Otherwise
 * it first downloads the tone with RingtoneType.RINGTONES, and a RingtoneAssignmentTask makes the
 * same call on success.
 */
package app.ringtone3;

import app.ringtone.ExternalTone;
import download.RingtoneType;

public final class ExternalPermissionCallback implements PermissionCallback {
        public final RingtoneAssignActivity activity;
        public final ExternalTone ringtone;
        public final boolean skipPicker;
        public final boolean useSystemPicker;

        public ExternalPermissionCallback(RingtoneAssignActivity rAActivity, boolean z, boolean z2, ExternalTone tone) {
            this.activity = rAActivity;
            this.useSystemPicker = z;
            this.skipPicker = z2;
            this.ringtone = tone;
        }

        public final boolean shouldShowRationale(String str) {
            return false;
        }

        public final void onPermissionResult(String[] strArr, int[] iArr) {
            ExternalTone tone = this.ringtone;
            RingtoneAssignActivity rAActivity = this.activity;
            boolean z = this.useSystemPicker;
            if (z || this.skipPicker) {
                // Only useSystemPicker is passed on; skipPicker only selects this branch.
                RingtoneAssignActivity.setContactRingtone(rAActivity, tone, z);
            } else {
                rAActivity.startDownload(tone, new RingtoneAssignmentTask(this), RingtoneType.RINGTONES);
            }
        }
    }
