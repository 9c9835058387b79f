/*
 * Downloads a tone file from the store on a background thread and reports the outcome to a
 * TaskCallback on the UI thread. doInBackground skips the fetch when the file already exists,
 * unless replace is set. It returns any exception instead of throwing, so onPostExecute can choose
 * between onSuccess and onError.
 */
package storage;

import android.os.AsyncTask;

import app.ringtone.ToneFiles;

import java.io.File;

import app.ringtone3.RingtoneAssignActivity;
import tonestore.ToneStore;

/**
 * Fetches a tone from the store into a file, by default the file the preview plays (ToneFiles.previewUri(key))
 * unless that file is already there, then tells the callback.
 */
public class ToneDownloadTask extends AsyncTask<Void, Void, Exception> {
    public final ToneStore store;
    public final String key;
    public final File file;
    public final boolean replace;
    public final TaskCallback callback;

    public ToneDownloadTask(RingtoneAssignActivity activity, ToneStore store, String key, TaskCallback callback) {
        // This constructor targets the preview file with replace off, so an existing preview is
        // reused.
        this(store, key, new File(ToneFiles.previewUri(key).getPath()), false, callback);
    }

    protected ToneDownloadTask(ToneStore store, String key, File file, boolean replace, TaskCallback callback) {
        this.store = store;
        this.key = key;
        this.file = file;
        this.replace = replace;
        this.callback = callback;
    }

    @Override
    protected final Exception doInBackground(Void... voids) {
        try {
            // With replace off and the file present, nothing is fetched, yet the callback still
            // gets onSuccess.
            if (this.replace || !this.file.exists()) {
                this.store.getFile(this.key, this.file);
            }
            return null;
        } catch (Exception e) {
            // The exception is handed back as the result so it can be reported on the UI thread.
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
