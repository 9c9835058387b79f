package download;

import app.ringtone.ToneFiles;

import app.ringtone3.RingtoneAssignActivity;
import storage.TaskCallback;
import storage.ToneDownloadTask;
import tonestore.ToneStore;

/**
 * Fetches a tone from the store into the public folder of the type (ToneFiles.toneFile(fileName, type)), then
 * tells the callback.
 */
public final class RingtoneDownloadTask extends ToneDownloadTask {

    public RingtoneDownloadTask(RingtoneAssignActivity activity, ToneStore store, int toneId, String fileName, TaskCallback callback, RingtoneType type) {
        // For a fileName not starting with "/", toneFile creates the type's folder while this task
        // is constructed. activity and toneId are not passed on.
        super(store, fileName, ToneFiles.toneFile(fileName, type), true, callback);
    }
}
