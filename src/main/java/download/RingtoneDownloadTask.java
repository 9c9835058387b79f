package download;

import android.os.AsyncTask;

import com.bumptech.glide.d_2;

import app.ringtone3.RingtoneAssignActivity;
import storage.TaskCallback;
import tonestore.ToneStore;

/**
 * Fetches a tone from the store into the public folder of the type (d_2.i(fileName, type)), then
 * tells the callback.
 */
public final class RingtoneDownloadTask extends AsyncTask<Void, Void, Exception> {
    public final ToneStore store;
    public final String fileName;
    public final TaskCallback callback;
    public final RingtoneType type;

    public RingtoneDownloadTask(RingtoneAssignActivity activity, ToneStore store, int toneId, String fileName, TaskCallback callback, RingtoneType type) {
        this.store = store;
        this.fileName = fileName;
        this.callback = callback;
        this.type = type;
    }

    @Override
    protected final Exception doInBackground(Void... voids) {
        try {
            this.store.getFile(this.fileName, d_2.i(this.fileName, this.type));
            return null;
        } catch (Exception e) {
            return e;
        }
    }

    @Override
    protected final void onPostExecute(Exception exc) {
        if (exc == null) {
            this.callback.onSuccess();
        } else {
            this.callback.onError(exc);
        }
    }
}
