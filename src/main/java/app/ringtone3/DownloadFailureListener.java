/*
 * Failure handler for a tone-list download from Firebase Storage. It prints the stack trace and,
 * on an object-not-found error, loads the default list through ToneRegistry with the same loader
 * and activity. The name check means a missing default list is not retried.
 */
package app.ringtone3;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.storage.StorageException;

import loading.ToneLoader;
import storage.ToneRegistry;

public final class DownloadFailureListener implements OnFailureListener {
  public final RingtoneAssignActivity activity;
  public final String fileName;
  public final ToneLoader loader;

  public DownloadFailureListener(String str, ToneLoader loader, RingtoneAssignActivity activity) {
    this.fileName = str;
    this.activity = activity;
    this.loader = loader;
  }

  @Override
  public final void onFailure(Exception exc) {
    exc.printStackTrace();
    exc.toString();
    // Retry with the default list when the requested file is not found
    if (((StorageException) exc).getErrorCode() == StorageException.ERROR_OBJECT_NOT_FOUND && !this.fileName.equals("ringtones1-en.json")) {
      ToneRegistry.loadToneList("ringtones1-en.json", this.loader, this.activity);
    }
  }
}
