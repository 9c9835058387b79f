/*
 * Permission callback that starts a tone download when the permission results pass the grant
 * check, and otherwise reports failure to the given TaskCallback. Mode 0 treats owner as the
 * RingtoneAssignActivity itself, while any other mode treats it as an ActivityHolder whose
 * getActivity supplies the activity. Both then run a RingtoneDownloadTask with
 * ToneRegistry.s3Client, the tone's id and path, the listener and the target type.
 */
package app.ringtone3;

import android.content.pm.PackageManager;
import android.os.Build;

import app.ringtone.ExternalTone;
import storage.TaskCallback;
import download.RingtoneDownloadTask;
import download.RingtoneType;
import storage.ToneRegistry;

public final class StoragePermissionCallback implements PermissionCallback {
        public final TaskCallback listener;
        public final Object owner;
        public final ExternalTone ringtone;
        public final RingtoneType target;
  public final int mode;

        public StoragePermissionCallback(Object obj, ExternalTone tone, TaskCallback listener, RingtoneType ringtoneType, int mode) {
          this.mode = mode;
          this.owner = obj;
          this.ringtone = tone;
            this.listener = listener;
            this.target = ringtoneType;
        }

        public final boolean shouldShowRationale(String str) {
          switch (mode) {
            case 0: {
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
              // Below API 33, results {DENIED, GRANTED} pass while {DENIED, DENIED} go to onError,
              // and iArr[1] is read only when iArr[0] is denied; from 33 on, only iArr[0] is read.
              boolean z = true;
              // From API 33 only the first result counts; below it either grant is enough
              if (Build.VERSION.SDK_INT >= 33 ? iArr[0] != PackageManager.PERMISSION_GRANTED ? false : z : iArr[0] != PackageManager.PERMISSION_GRANTED && iArr[1] != PackageManager.PERMISSION_GRANTED ? false : z) {
                new RingtoneDownloadTask((RingtoneAssignActivity) this.owner, ToneRegistry.s3Client, this.ringtone.toneId, this.ringtone.filePath, this.listener, this.target).execute(new Void[0]);
                return;
              }
              // A denial reaches the listener as an ordinary error, so its onError handles both
              // failed downloads and refused permissions.
              this.listener.onError(new Exception("Permissions not granted"));
              return;
            }
            default: {
              boolean z2 = true;
              if (Build.VERSION.SDK_INT >= 33 ? iArr[0] != PackageManager.PERMISSION_GRANTED ? false : z2 : iArr[0] != PackageManager.PERMISSION_GRANTED && iArr[1] != PackageManager.PERMISSION_GRANTED ? false : z2) {
                new RingtoneDownloadTask((RingtoneAssignActivity) ((ActivityHolder) this.owner).getActivity(), ToneRegistry.s3Client, this.ringtone.toneId, this.ringtone.filePath, this.listener, this.target).execute(new Void[0]);
                return;
              }
              this.listener.onError(new Exception("Permissions not granted"));
              return;
            }
          }
        }
    }
