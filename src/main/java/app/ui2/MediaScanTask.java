/*
 * Background task for a CategoryActivity with two modes chosen by kind. Kind 0 scans the device's
 * audio media store and skips files whose names match a registered tone. It streams each remaining
 * file into a fresh RingtoneAdapter as a local ExternalTone. Any other kind loads a category's
 * ringtones by the id passed to execute and installs a new adapter holding them. Both modes show a
 * progress dialog in onPreExecute and record any failure in error; onPostExecute dismisses the
 * dialog and then either displays the list or reports the error.
 */
package app.ui2;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.view.View;

import com.lanranor.ringo.ringtones.R;
import com.lanranor.ringo.ringtones.activity.CategoryActivity;

import storage.ToneRegistry;
import app.ringtone.ExternalTone;
import app.ringtone.SoundItem;
import app.ringtones.list.AdMixAdapter;
import app.ringtones.list.RingtoneAdapter;
import runnables.UiRunnable;
import app.ui.AppUtils;
import app.ringtone.ToneFiles;

import java.io.File;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MediaScanTask extends AsyncTask {

    /**
     * Created in onPreExecute. It stays null if that step failed, and the later dismiss call then
     * throws inside a try and is only printed.
     */
    public ProgressDialog progressDialog;
    /**
     * Written by onPreExecute or doInBackground and read in onPostExecute. AsyncTask runs these
     * steps in that order, so the read sees the write.
     */
    public Exception error;
    public final CategoryActivity activity;

    public final int kind;


    public MediaScanTask(CategoryActivity ctx, int kind) {
        super();
        this.kind = kind;
        activity = ctx;
    }

    /**
     * Runs on the background thread. It queries the title and path of every external audio entry
     * and keeps files that still exist on disk and are not registered tones. Each kept file is
     * handed to the adapter through the UI thread.
     */
    public void loadMediaFiles(Context ctx) {

        ArrayList<Map<String, Object>> fileList = new ArrayList<>();

        ContentResolver contentResolver = ctx.getContentResolver();
        Uri audioUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        Cursor cursor = contentResolver.query(audioUri, new String[]{"title", "_display_name", "_data"}, null, null, null);

        try {
            while (cursor.moveToNext()) {
                Map<String, Object> map = new HashMap<>();
                cursor.getString(cursor.getColumnIndexOrThrow("_display_name"));
                map.put("file_name", cursor.getString(cursor.getColumnIndexOrThrow("title")));
                map.put("file_path", cursor.getString(cursor.getColumnIndexOrThrow("_data")));
                File audioFile = new File((String) map.get("file_path"));

                // Rows whose path no longer points to an existing file are left out and do not
                // advance the id counter.
                if (!audioFile.exists()) {
                    continue;
                }

                boolean hasTone = false;
                String fileName = audioFile.getName();

                // skip files that are already among the registered tones
                Enumeration tones = ToneRegistry.tones.elements();
                while (tones.hasMoreElements()) {
                    // A file is skipped when its name equals ToneFiles.fileName of any registered
                    // tone's filePath. Each kept file costs one full pass over the registry.
                    if (fileName.equals(ToneFiles.fileName(((SoundItem) tones.nextElement()).filePath))) {
                        hasTone = true;
                        break;
                    }
                }

                if (!hasTone) {
                    fileList.add(map);
                    ExternalTone externalTone = new ExternalTone();
                    // Ids count down from -100001: the first kept file gets -1 - 100000 = -100001,
                    // the second -100002. Each scanned tone therefore gets a distinct negative id.
                    externalTone.toneId = ((-1 * fileList.size()) - 100000);
                    externalTone.title = (String) map.get("file_name");
                    externalTone.filePath = (String) map.get("file_path");
                    // The duration string from AppUtils.getAudioDuration is stored in artist.
                    externalTone.artist = AppUtils.getAudioDuration(activity, Uri.parse(externalTone.filePath));
                    externalTone.isLocal = true;
                    RingtoneAdapter adapter = activity.listAdapterHolder;
                    // Each found file is appended on the UI thread, which reads the list, and a
                    // refresh posted straight away, so the list fills while the scan runs.
                    adapter.activity.runOnUiThread(() -> adapter.items.add(externalTone));
                    adapter.activity.runOnUiThread(new UiRunnable(adapter, 10));
                }
            }
        } finally {
            cursor.close();
        }
    }

    @Override
    public final Object doInBackground(Object[] objItem) {

        switch (kind) {
            case 0:
                try {

                    loadMediaFiles(activity.getApplicationContext());
                } catch (Exception exception) {
                    // The error is shown in onPostExecute; the list keeps whatever was added
                    // before the failure.
                    error = exception;
                }

                return null;
            default:
                // Non-zero kinds need the category id as the first execute argument. A missing or
                // non-Integer argument throws outside the try.
                Integer idData = (Integer) objItem[0];

                try {
                    return CategoryActivity.loadRingtones(activity, idData);
                } catch (Exception exception) {

                    error = exception;
                    return null;
                }

        }
    }

    @Override
    public final void onPostExecute(Object obj) {

        switch (kind) {
            case 0:
                try {
                    activity.listAdapterHolder.rebuildItems();

                    // The empty check runs after rebuildItems; when no files were found, the title
                    // text replaces the list.
                    if (activity.listAdapterHolder.getItemCount() == 0) {
                        activity.titleText.setVisibility(View.VISIBLE);
                        activity.recyclerView.setVisibility(View.GONE);
                    } else {
                        activity.titleText.setVisibility(View.GONE);
                        activity.recyclerView.setVisibility(View.VISIBLE);
                    }

                    if (activity.progressBar != null) {
                        // The bar hidden in onPreExecute is shown again whether or not the scan
                        // succeeded.
                        activity.progressBar.setVisibility(View.VISIBLE);
                    }

                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                // Shows an error recorded in onPreExecute or by the scan, after the scan has run.
                if (error != null) {
                    activity.showError(error);
                }
                break;
            default:
                // toneList is null when loading failed and is only used when error is null.
                ArrayList toneList = (ArrayList) obj;

                try {
                    progressDialog.dismiss();
                    if (activity.progressBar != null) {
                        activity.progressBar.setVisibility(View.VISIBLE);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                if (this.error == null) {
                    // A new adapter replaces whatever list the screen was showing, so each load
                    // shows only the returned tones.
                    AdMixAdapter adapter = new RingtoneAdapter(activity, (List) toneList);

                    activity.recyclerView.setAdapter(adapter);
                    adapter.rebuildItems();
                } else {

                    activity.showError(error);
                }
        }
    }

    @Override
    public final void onPreExecute() {

        switch (kind) {
            case 0:
                try {

                    SharedPreferences prefs = activity.getSharedPreferences("ringoPrefs", Context.MODE_PRIVATE);

                    progressDialog = activity.createProgressDialog();

                    // Only the first scan shows the adwarning message, and that scan sets
                    // HAS_SHOW_MP3; every later scan shows the scanning message.
                    boolean showAd = prefs.getBoolean("HAS_SHOW_MP3", false);
                    if (showAd){

                        progressDialog.setMessage(activity.getString(R.string.scanning));

                    } else {

                        progressDialog.setMessage(activity.getString(R.string.adwarning));
                        prefs.edit().putBoolean("HAS_SHOW_MP3", true).apply();
                    }

                    progressDialog.show();
                    if (activity.progressBar != null) {
                        activity.progressBar.setVisibility(View.GONE);
                    }

                    // An empty adapter is installed before the scan starts, because loadMediaFiles
                    // appends to listAdapterHolder and needs it already set.
                    RingtoneAdapter listAdapter = new RingtoneAdapter(activity, new ArrayList());
                    activity.listAdapterHolder = listAdapter;
                    activity.recyclerView.setAdapter(listAdapter);

                } catch (Exception ex) {
                    ex.printStackTrace();
                    // A failure here does not stop doInBackground: the scan still runs, and the
                    // error is shown at the end.
                    error = ex;
                }
                break;
            default:
                try {

                    progressDialog = activity.createProgressDialog();
                    progressDialog.show();
                    if (activity.progressBar != null) {
                        activity.progressBar.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    error = e;
                }
        }
    }
}
