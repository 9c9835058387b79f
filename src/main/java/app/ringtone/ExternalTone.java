/*
 * Describes one tone and resolves a content URI for its audio file. Only seven fields travel
 * through a Parcel, written and read in the same order, so the Parcel constructor and
 * writeToParcel must change together. getContentUri first tries to register the file with
 * MediaStore. If that gives no URI, it looks up an existing MediaStore row for the same path. As a
 * last resort it builds a content URI under the app's ".provider" authority from the closest
 * configured root directory.
 */
package app.ringtone;

import provider.RootConfig;

import download.RingtoneType;

import parcel.ToneCreator;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import app.ui.AppUtils;

import java.io.File;
import java.io.IOException;
import java.util.Map;

public class ExternalTone implements Parcelable {

    public int toneId;
    public String title;
    public String artist;
    public String source;
    public String filePath;
    public boolean isPreset;
    public boolean isLocal;
    /**
     * Fields from category to icon are not written to the Parcel, so a copy made through it has
     * them at their defaults.
     */
    public String category;
    public int resId;
    public String duration;
    public String uriString;
    public String extension;
    public boolean missing;
    public int icon;

    /**
     * Reads in exactly the order writeToParcel writes; each boolean comes back from a single byte,
     * where any nonzero value means true.
     */
    public ExternalTone(Parcel parcel) {
        toneId = parcel.readInt();
        title = parcel.readString();
        artist = parcel.readString();
        source = parcel.readString();
        filePath = parcel.readString();
        isPreset = parcel.readByte() != 0;
        isLocal = parcel.readByte() != 0;
    }

    public static final Creator<ExternalTone> CREATOR = new ToneCreator(3);

    /**
     * Returns the MediaStore URI of a newly inserted or already present row, otherwise a provider
     * URI. It throws IllegalArgumentException if no configured root contains the file or its
     * canonical path cannot be resolved. The three flags only fill the IS_RINGTONE, IS_ALARM and
     * IS_NOTIFICATION columns of a new row.
     */
    public final Uri getContentUri(final Context context, final boolean ringtone, final boolean alarm, final boolean notification, final RingtoneType ringtoneType) {
        Uri contentUri = null;
        File file;
        // Local tones use filePath as given; other tones have filePath mapped to a file by
        // ToneFiles, using the ringtone type.
        if (isLocal) {
            file = new File(filePath);
        } else {
            file = ToneFiles.toneFile(filePath, ringtoneType);
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.TITLE, title);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
        values.put(MediaStore.Audio.Media.IS_RINGTONE, ringtone);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, notification);
        values.put(MediaStore.Audio.Media.IS_ALARM, alarm);
        values.put(MediaStore.Audio.Media.IS_MUSIC, false);
        // The audio collection URI is chosen from the file's path, and the same URI serves both
        // the insert and the lookup below.
        Uri uri = MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath());
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = null;
        try {
            // The insert may throw or return null; the exception is only printed, so the lookup
            // below can still run.
            contentUri = resolver.insert(uri, values);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Finds an existing row whose DATA column equals the absolute path and appends its _ID to
        // the collection URI; only the first matching row is used.
        if (contentUri == null) {
            String selection = MediaStore.MediaColumns.DATA + " = ?";
            String[] selectionArgs = {file.getAbsolutePath()};
            String[] projection = {MediaStore.MediaColumns._ID};
            try {
                cursor = resolver.query(uri, projection, selection, selectionArgs, null);
                if ((cursor != null) && (cursor.moveToNext())) {
                    long id = cursor.getLong(0);
                    contentUri = ContentUris.withAppendedId(uri, id);
                }
            } catch (Exception ex) {
                AppUtils.logError(ex, "ToneData:getContentUri - ", true);
            } finally {
                // Closing in finally releases the cursor even when reading it fails.
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            }
        }
        // MediaStore gave no URI: build a FileProvider URI from the most specific matching root
        if (contentUri == null) {
            RootConfig provider = RootConfig.get(context, context.getPackageName() + ".provider");
            try {
                // The canonical path resolves symlinks and ".." segments, so comparing it by
                // prefix against root paths works on the real location.
                String canonicalPath = file.getCanonicalPath();
                Map.Entry<String, File> mostSpecific = null;
                // Keeps the matching root with the longest path; for a file /x/files/tones/a.mp3
                // with roots /x/files and /x/files/tones, the second one wins.
                for (Map.Entry<String, File> root : provider.b.entrySet()) {
                    final String rootPath = root.getValue().getPath();
                    if (canonicalPath.startsWith(rootPath) && (mostSpecific == null || rootPath.length() > mostSpecific.getValue().getPath().length())) {
                        mostSpecific = root;
                    }
                }

                if (mostSpecific == null) {
                    throw new IllegalArgumentException("Failed to find configured root that contains " + canonicalPath);
                }

                final String rootPath = mostSpecific.getValue().getPath();
                String path;
                // When the root path ends with "/", the remainder starts right after it; otherwise
                // one extra character is skipped for the separator, so root /x/files/tones and
                // file /x/files/tones/a.mp3 give "a.mp3".
                if (rootPath.endsWith("/")) {
                    path = canonicalPath.substring(rootPath.length());
                } else {
                    path = canonicalPath.substring(rootPath.length() + 1);
                }

                // The root's key and the relative path are encoded separately, and slashes in the
                // relative path are kept so subdirectories stay as path segments; a key "tones"
                // with "a.mp3" gives the path tones/a.mp3.
                final String encodedPath = Uri.encode(mostSpecific.getKey()) + '/' + Uri.encode(path, "/");
                return new Uri.Builder().scheme("content")
                        .authority(provider.a).encodedPath(encodedPath).build();

            } catch (IOException e) {
                throw new IllegalArgumentException("Failed to resolve canonical path for " + file);
            }
        }
        return contentUri;
    }


    public ExternalTone() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order must match the read order in the Parcel constructor.
        parcel.writeInt(toneId);
        parcel.writeString(title);
        parcel.writeString(artist);
        parcel.writeString(source);
        parcel.writeString(filePath);
        parcel.writeByte((byte) (isPreset ? 1 : 0));
        parcel.writeByte((byte) (isLocal ? 1 : 0));
    }
}
