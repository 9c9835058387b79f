// Stand-in for the device's MediaStore provider (authority "media"), which Robolectric lacks. Audio rows live in an
// in-memory SQLite table: the internal volume holds six built-in tones (two each of ringtones, notifications and
// alarms: what RingtoneManager lists), short wav files that it writes when it starts into a folder of its own, so
// that they exist as on a device; the external volume indexes, on each query, the audio files on the
// external storage (as the media scanner would) besides the rows apps insert. A path is held once: inserting a path
// already held returns null. An item URI finds its row by id in any volume.
// Not declared in the manifest: a test or the start command registers it,
// Robolectric.setupContentProvider(MediaStoreProvider.class, "media").
package device;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class MediaStoreProvider extends ContentProvider {
    private static final List<String> AUDIO = Arrays.asList("mp3", "wav", "ogg", "m4a");
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY, volume TEXT, _data TEXT UNIQUE, title TEXT,"
                + " title_key TEXT, _display_name TEXT, mime_type TEXT, is_ringtone INTEGER DEFAULT 0,"
                + " is_notification INTEGER DEFAULT 0, is_alarm INTEGER DEFAULT 0, is_music INTEGER DEFAULT 0)");
        String[][] builtIn = {{"ringtones", "Andromeda"}, {"ringtones", "Orion"}, {"notifications", "Ping"},
            {"notifications", "Chime"}, {"alarms", "Sunrise"}, {"alarms", "Rooster"}};
        for (String[] tone : builtIn) {
            File dir = new File(getContext().getDir("media", Context.MODE_PRIVATE), "audio/" + tone[0]);
            add("internal", write(new File(dir, tone[1] + ".wav")), tone[0]);
        }
        return true;
    }

    /** Half a second of a 440 Hz sine as a 16-bit mono PCM wav file at 8 kHz: the content of each built-in tone. */
    private static final byte[] TONE = tone();

    private static byte[] tone() {
        int samples = 4000;
        ByteBuffer wav = ByteBuffer.allocate(44 + 2 * samples).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes()).putInt(36 + 2 * samples).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(8000).putInt(16000).putShort((short) 2)
                .putShort((short) 16).put("data".getBytes()).putInt(2 * samples);
        for (int i = 0; i < samples; i++) {
            wav.putShort((short) (8000 * Math.sin(2 * Math.PI * 440 * i / 8000)));
        }
        return wav.array();
    }

    private static File write(File file) {
        file.getParentFile().mkdirs();
        try {
            Files.write(file.toPath(), TONE);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return file;
    }

    private void add(String volume, File file, String folder) {
        String name = file.getName();
        ContentValues values = new ContentValues();
        values.put("volume", volume);
        values.put("_data", file.getAbsolutePath());
        values.put("_display_name", name);
        values.put("title", name.substring(0, name.lastIndexOf('.')));
        // A lower-cased file name, not the collation key MediaStore.Audio.keyFor builds from the
        // title.
        values.put("title_key", name.toLowerCase());
        values.put("is_ringtone", folder.equalsIgnoreCase(Environment.DIRECTORY_RINGTONES));
        values.put("is_notification", folder.equalsIgnoreCase(Environment.DIRECTORY_NOTIFICATIONS));
        values.put("is_alarm", folder.equalsIgnoreCase(Environment.DIRECTORY_ALARMS));
        values.put("is_music", folder.equalsIgnoreCase(Environment.DIRECTORY_MUSIC));
        db.insertWithOnConflict("audio", null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    /** The external storage: the folder of the public folders (on the host Robolectric keeps it apart). */
    private static File root() {
        return Environment.getExternalStoragePublicDirectory("");
    }

    private void scan(File dir) {
        File[] files = dir.listFiles();
        for (File file : files == null ? new File[0] : files) {
            String name = file.getName();
            if (file.isDirectory()) {
                scan(file);
            } else if (AUDIO.contains(name.substring(name.lastIndexOf('.') + 1).toLowerCase())) {
                add("external", file, file.getParentFile().getName());
            }
        }
    }

    /**
     * The volume a request naming a file (its path: the _data value, or the first selection argument) goes to. On
     * the host the external storage lies outside /storage/, so MediaStore.Audio.Media.getContentUriForPath names
     * the volume of its files "internal"; a device names it by the file's path, as here.
     */
    private static String volume(Uri uri, String path) {
        return path != null && path.startsWith(root().getPath()) ? "external" : uri.getPathSegments().get(0);
    }

    /** An item URI (…/audio/media/N): its row (ids are unique across volumes); else the volume: a where clause. */
    private String where(Uri uri, String selection, String[] selectionArgs, List<String> args) {
        String last = uri.getLastPathSegment();
        args.add(last.matches("\\d+") ? last
                : volume(uri, selectionArgs == null || selectionArgs.length == 0 ? null : selectionArgs[0]));
        String where = last.matches("\\d+") ? "_id = ?" : "volume = ?";
        if (selectionArgs != null) {
            args.addAll(Arrays.asList(selectionArgs));
        }
        return selection == null ? where : where + " AND (" + selection + ")";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if ("external".equals(uri.getPathSegments().get(0))) {
            scan(root());
        }
        List<String> args = new ArrayList<>();
        String where = where(uri, selection, selectionArgs, args);
        return db.query("audio", projection, where, args.toArray(new String[0]), null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String volume = volume(uri, values.getAsString("_data"));
        ContentValues row = new ContentValues(values);
        row.put("volume", volume);
        long id = db.insertWithOnConflict("audio", null, row, SQLiteDatabase.CONFLICT_IGNORE);
        return id == -1 ? null : ContentUris.withAppendedId(MediaStore.Audio.Media.getContentUri(volume), id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        List<String> args = new ArrayList<>();
        return db.update("audio", values, where(uri, selection, selectionArgs, args), args.toArray(new String[0]));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        List<String> args = new ArrayList<>();
        return db.delete("audio", where(uri, selection, selectionArgs, args), args.toArray(new String[0]));
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
