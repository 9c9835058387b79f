package app.ringtone;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import com.lanranor.ringo.ringtones.RingoApplication;
import download.RingtoneType;

import java.io.File;
import java.util.ArrayList;

/**
 * The app's tone-file helpers.
 */
public final class ToneFiles {

    /**
     * The file of a tone: an absolute path as it is, else the key's file name in the public folder
     * of the type, which is made when missing.
     */
    public static File toneFile(String path, RingtoneType type) {
        // A key starting with "/" is already a device path and needs no folder. This is why
        // RingtoneType.ALL, which has no folder, goes only with such keys.
        if (path.startsWith("/")) {
            return new File(path);
        }
        File folder = Environment.getExternalStoragePublicDirectory(type.folder);
        // The result of mkdirs is ignored because it also returns false when the folder already
        // exists.
        folder.mkdirs();
        return new File(folder, fileName(path));
    }

    /** The file name of a store key: what follows its last "/". */
    public static String fileName(String key) {
        // With no "/", lastIndexOf gives -1 and the whole key is returned. For example,
        // "a/b/tone.mp3" gives "tone.mp3", and a key ending in "/" gives "".
        return key.substring(key.lastIndexOf('/') + 1);
    }

    /** The file path behind a tone URI ("" when there is none). */
    public static String filePath(Context context, Uri uri) {
        String path = "";
        if (uri == null) {
            return path;
        }
        // A file URI carries its path itself. Any other URI is asked of its content provider for
        // the "_data" column.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // If there is no row or no provider, the result is "". A failed query is printed and also
        // yields "".
        try {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{"_data"}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    path = cursor.getString(0);
                }
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return path;
    }

    /** The files in the public folder of the type. */
    public static ArrayList publicFiles(RingtoneType type) {
        ArrayList list = new ArrayList();
        File[] files = Environment.getExternalStoragePublicDirectory(type.folder).listFiles();
        // listFiles returns null when the folder is missing or cannot be read, so the list is then
        // empty.
        if (files != null) {
            for (File file : files) {
                ExportTarget target = new ExportTarget();
                target.file = file;
                target.name = file.getName();
                list.add(target);
            }
        }
        return list;
    }

    /**
     * The file a tone is previewed from: an absolute path as it is, else the file in the app's cache
     * that the key is downloaded into.
     */
    public static Uri previewUri(String key) {
        if (key.startsWith("/")) {
            return Uri.fromFile(new File(key));
        }
        // This uses the same file-name rule as toneFile, but in the app's cache directory.
        return Uri.fromFile(new File(RingoApplication.instance.getCacheDir(), fileName(key)));
    }
}
