/*
 * Stores favorite tone ids in a one-table SQLite database and offers static helpers to add,
 * remove, list and test them. Each helper builds a new ToneHelper, opens the database, runs one
 * operation and closes it when done, so no connection is shared between calls. Add and remove also
 * record an analytics event through AppUtils after the database step. Errors are logged or
 * swallowed, except in getFavorites, which rethrows them.
 */
package app.ringtone;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;

import app.ui.AppUtils;

import java.util.ArrayList;

public final class ToneHelper extends SQLiteOpenHelper {

    public ToneHelper(Context ctx) {
        // The database is at version 1; raising this number makes SQLiteOpenHelper call onUpgrade.
        super(ctx, "local_erecs.db", null, 1);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        try {
            // tone_id has no unique constraint, so duplicate rows are possible. An error here is
            // only printed, which leaves the database without the table.
            db.execSQL("CREATE TABLE tlb_favorites (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, tone_id INTEGER NOT NULL ) ");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade discards all stored favorites by dropping the table before recreating it.
        db.execSQL("DROP TABLE IF EXISTS tlb_favorites");
        onCreate(db);
    }

    /**
     * Has no uniqueness check, so adding the same id twice stores two rows. Failures are logged,
     * and a failed insert is not reported to the caller.
     */
    public static void addFavorite(Context context, SoundItem soundItem) {
        SQLiteDatabase sqLiteDatabase = null;
        try {
            sqLiteDatabase = new ToneHelper(context).getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("tone_id", soundItem.toneId);
            sqLiteDatabase.insert("tlb_favorites", null, contentValues);
            sqLiteDatabase.close();
            // Cleared after closing so the catch block does not close it a second time.
            sqLiteDatabase = null;

            // The event is logged only when the insert call did not throw.
            Bundle bundle = new Bundle();
            bundle.putString("item_id", String.valueOf(soundItem.toneId));
            AppUtils.logEvent(context, "add_favorite", bundle);
        } catch (Exception e) {
            if (sqLiteDatabase != null) {
                try {
                    sqLiteDatabase.close();
                } catch (Exception ignored) {
                }
            }
            AppUtils.logError(e, ToneHelper.class.getSimpleName(), false);
        }
    }

    public static void removeFavorite(Context context, SoundItem soundItem) {
        try {
            SQLiteDatabase sqLiteDatabase = new ToneHelper(context).getWritableDatabase();
            // Deletes every row with this tone_id, so duplicate entries created by addFavorite are
            // removed together.
            sqLiteDatabase.delete("tlb_favorites", "tone_id = ?", new String[]{soundItem.toneId + ""});
            sqLiteDatabase.close();

            Bundle bundle = new Bundle();
            bundle.putString("item_id", String.valueOf(soundItem.toneId));
            AppUtils.logEvent(context, "remove_favorite", bundle);
        } catch (Exception ex) {
            AppUtils.logError(ex, ToneHelper.class.getSimpleName(), false);
        }
    }

    /**
     * Returns the tone ids as Integers in whatever order SQLite yields the rows, since no ordering
     * is requested; an empty table gives an empty list.
     */
    public static ArrayList getFavorites(Context context) {
        ArrayList listFavorites = new ArrayList<Integer>();
        SQLiteDatabase sqLiteDatabase = null;
        Cursor cursor = null;
        try {
            sqLiteDatabase = new ToneHelper(context).getReadableDatabase();

            cursor = sqLiteDatabase.query("tlb_favorites", new String[]{"_id", "tone_id"}, null, null, null, null, null);
            while (cursor.moveToNext()) {
                // Index 1 is tone_id because of the projection order above.
                listFavorites.add((int) cursor.getLong(1));
            }

            sqLiteDatabase.close();
        } catch (Exception e) {
            if (sqLiteDatabase != null) {
                try {
                    sqLiteDatabase.close();
                } catch (Exception ignored) {
                    AppUtils.logError(e, ToneHelper.class.getSimpleName(), false);
                }
            }
            // The database is closed before the original exception is rethrown, and the cursor is
            // still closed in finally.
            throw e;
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return listFavorites;
    }

    /**
     * Any exception, including a failure to open the database, yields false, so an error looks the
     * same as "not a favorite".
     */
    public static boolean isFavorite(Context context, SoundItem soundItem) {
        boolean isFavorite = false;
        try {
            SQLiteDatabase sqLiteDatabase = new ToneHelper(context).getWritableDatabase();
            Cursor cursor = sqLiteDatabase.query("tlb_favorites", new String[]{"tone_id"}, "tone_id = ?", new String[]{soundItem.toneId + ""}, null, null, null);
            if (cursor.moveToNext()) {
                isFavorite = true;
            }
            cursor.close();
            sqLiteDatabase.close();
            return isFavorite;
        } catch (Exception ex) {
            return false;
        }
    }
}
