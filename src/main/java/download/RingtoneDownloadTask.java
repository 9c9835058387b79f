package download;

import com.bumptech.glide.d_2;

import app.ringtone3.RingtoneAssignActivity;
import storage.TaskCallback;
import storage.ToneDownloadTask;
import tonestore.ToneStore;

/**
 * Fetches a tone from the store into the public folder of the type (d_2.i(fileName, type)), then
 * tells the callback.
 */
public final class RingtoneDownloadTask extends ToneDownloadTask {

    public RingtoneDownloadTask(RingtoneAssignActivity activity, ToneStore store, int toneId, String fileName, TaskCallback callback, RingtoneType type) {
        super(store, fileName, d_2.i(fileName, type), true, callback);
    }
}
