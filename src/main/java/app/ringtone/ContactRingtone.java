/*
 * Reads contacts from the Android Contacts provider into ContactRingtone models and writes a
 * contact's call tone or message tone back. loadContacts and findById query
 * ContactsContract.Contacts and count a custom_ringtone as custom when it is non-blank and differs
 * from the system default ringtone URI. For custom tones they also check whether the tone is still
 * accessible. setRingtone and setMessageRingtone find the row whose _id equals contactId, build a
 * lookup URI from its lookup key, and update the provider through that URI. Errors are mostly
 * logged through AppUtils.logError; the missing-column case in setMessageRingtone throws instead.
 */
package app.ringtone;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.ArrayList;

import app.ringtone3.RingtoneAssignActivity;
import crashreport.CrashReporter;
import text.Strings;
import app.ui.AppUtils;

public final class ContactRingtone {
    public final long contactId;
    public final String displayName;
    public final String ringtone;
    /**
     * Set only by the loaders: true when custom_ringtone is non-blank and not equal to the default
     * ringtone URI string.
     */
    public boolean hasCustomRingtone = false;
    public final Uri ringtoneUri;
    /**
     * The provider's photo_uri string, filled by findById and by loadContacts when missingOnly is
     * false; it may be null.
     */
    public String photoUri;
    /**
     * True when AppUtils.isFileAccessible rejects the custom tone's URI. It stays false for
     * contacts without a custom tone.
     */
    public boolean ringtoneMissing;

    /**
     * ringtone is null for contacts with no custom tone. Any exception from Uri.parse, such as on
     * null input, leaves ringtoneUri null instead of failing construction.
     */
    public ContactRingtone(String displayName, String ringtone, long id) {
        this.contactId = id;
        this.displayName = displayName;
        this.ringtone = ringtone;
        Uri parsed;
        try {
            parsed = Uri.parse(ringtone);
        } catch (Exception e) {
            parsed = null;
        }
        this.ringtoneUri = parsed;
    }

    /**
     * Returns contacts sorted by display name. With missingOnly set, it returns only those with a
     * custom non-default tone, and leaves photoUri and hasCustomRingtone unset. An exception stops
     * the scan; it is logged and the rows collected so far are returned. The finally block closes
     * the cursor on every path.
     */
    public static ArrayList loadContacts(RingtoneAssignActivity activity, boolean missingOnly) {
        Cursor cursor = null;
        ArrayList list = new ArrayList();
        try {
            // Compared as a string, so a custom tone equal to the default URI counts as no custom
            // tone.
            String defaultRingtone = Settings.System.DEFAULT_RINGTONE_URI.toString();
            ContentResolver resolver = activity.getContentResolver();
            if (resolver != null) {
                cursor = resolver.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, "display_name ASC");
                if (cursor != null && cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        String ringtone = cursor.getString(cursor.getColumnIndex("custom_ringtone"));
                        if (missingOnly) {
                            if (!AppUtils.isBlank(ringtone) && !ringtone.equals(defaultRingtone)) {
                                String id = cursor.getString(cursor.getColumnIndex("_id"));
                                String name = cursor.getString(cursor.getColumnIndex("display_name"));
                                // Long.parseLong throws on a non-numeric _id, which ends the whole
                                // scan through the catch below.
                                ContactRingtone model = new ContactRingtone(name, ringtone, Long.parseLong(id));
                                model.ringtoneMissing = !AppUtils.isFileAccessible(activity, Uri.parse(ringtone));
                                list.add(model);
                            }
                        } else {
                            String id = cursor.getString(cursor.getColumnIndex("_id"));
                            String name = cursor.getString(cursor.getColumnIndex("display_name"));
                            String photo = cursor.getString(cursor.getColumnIndex("photo_uri"));
                            ContactRingtone model = new ContactRingtone(name, ringtone, Long.parseLong(id));
                            boolean hasCustom = !AppUtils.isBlank(ringtone) && !ringtone.equals(defaultRingtone);
                            model.hasCustomRingtone = hasCustom;
                            model.photoUri = photo;
                            if (hasCustom) {
                                model.ringtoneMissing = !AppUtils.isFileAccessible(activity, Uri.parse(ringtone));
                            }
                            list.add(model);
                        }
                    }
                }
            }
        } catch (Exception e) {
            AppUtils.logError(e, "ContactModel:getAll - ", true);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Queries one contact by _id with a bound selection argument. Returns null when no row matches
     * or on any exception. If several rows came back, the last would win, since model is replaced
     * on each pass.
     */
    public static ContactRingtone findById(RingtoneAssignActivity activity, int id) {
        Cursor cursor = null;
        ContactRingtone model = null;
        try {
            String defaultRingtone = Settings.System.DEFAULT_RINGTONE_URI.toString();
            ContentResolver resolver = activity.getContentResolver();
            if (resolver != null) {
                cursor = resolver.query(ContactsContract.Contacts.CONTENT_URI, null, "_id = ?", new String[]{String.valueOf(id)}, null);
                if (cursor != null && cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        String ringtone = cursor.getString(cursor.getColumnIndex("custom_ringtone"));
                        String name = cursor.getString(cursor.getColumnIndex("display_name"));
                        String photo = cursor.getString(cursor.getColumnIndex("photo_uri"));
                        model = new ContactRingtone(name, ringtone, id);
                        boolean hasCustom = !AppUtils.isBlank(ringtone) && !ringtone.equals(defaultRingtone);
                        model.hasCustomRingtone = hasCustom;
                        model.photoUri = photo;
                        if (hasCustom) {
                            model.ringtoneMissing = !AppUtils.isFileAccessible(activity, Uri.parse(ringtone));
                        }
                        // Runs a second query on the phone data table for this contact id.
                        loadPhoneNumbers(activity, String.valueOf(id));
                    }
                }
            }
        } catch (Exception e) {
            AppUtils.logError(e, "ContactModel:getAll - ", true);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return model;
    }

    /**
     * Queries the Phone data rows whose contact_id equals contactId and reads each row's data1
     * column. The cursor is closed after the loop when the query returned one.
     */
    public static void loadPhoneNumbers(Context context, String contactId) {
        ArrayList numbers = new ArrayList();
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, Strings.concat("contact_id = ", contactId), null, null);
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                numbers.add(cursor.getString(cursor.getColumnIndex("data1")));
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        String[] arr = (String[]) numbers.toArray(new String[0]);
    }

    /**
     * Writes the message tone into whichever vendor column exists and holds a string or null; the
     * later match wins if both qualify.
     */
    public final void setMessageRingtone(Context context, String ringtone) {
        ContentResolver resolver = context.getContentResolver();
        if (resolver != null) {
            // Requests every column so the message tone columns that exist on this device can be
            // detected below.
            Cursor cursor = resolver.query(ContactsContract.Contacts.CONTENT_URI, null, "_id = ?", new String[]{String.valueOf(this.contactId)}, null);
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(cursor.getColumnIndex("_id"));
                        String lookupKey = cursor.getString(cursor.getColumnIndex("lookup"));
                        if (id == this.contactId) {
                            Uri uri = ContactsContract.Contacts.getLookupUri(id, lookupKey);
                            if (uri != null) {
                                ContentValues values = new ContentValues();
                                // For example, a row where message_notification holds a string and
                                // sec_custom_alert is absent picks message_notification. A row
                                // lacking both, or holding another type in both, takes the error
                                // path.
                                String[] columns = {"message_notification", "sec_custom_alert"};
                                String found = null;
                                for (int i = 0; i < 2; i++) {
                                    String col = columns[i];
                                    int idx = cursor.getColumnIndex(col);
                                    // the column must hold a string, or nothing yet (null)
                                    if (idx != -1 && (cursor.getType(idx) == Cursor.FIELD_TYPE_STRING || cursor.getType(idx) == Cursor.FIELD_TYPE_NULL)) {
                                        found = col;
                                    }
                                }
                                if (found == null) {
                                    // Records the available column names with the crash reporter
                                    // so the failure report shows what the row offered.
                                    String names = TextUtils.join(",", cursor.getColumnNames());
                                    CrashReporter.getInstance().setCustomKey("Columns", names);
                                    Exception ex = new Exception("Can't set custom message ringtone");
                                    AppUtils.logError(ex, "Can't set Contact Message Tone", true);
                                    // Throws out of the method, once the cursor is closed.
                                    cursor.close();
                                    throw sneakyThrow(ex);
                                }
                                String col = found;
                                // Records the chosen column before the update, so a failure inside
                                // update is reported together with it.
                                CrashReporter.getInstance().setCustomKey("TryColumn", col);
                                values.put(col, ringtone);
                                context.getContentResolver().update(uri, values, null, null);
                            }
                        }
                    }
                }
                // Reached after the scan finishes; the throw path above has already closed the
                // cursor itself.
                cursor.close();
            }
        }
    }

    /**
     * Scans every contact for the matching id; failures are logged and the cursor is closed.
     */
    public final void setRingtone(Context context, String ringtone) {
        Cursor cursor = null;
        try {
            ContentResolver resolver = context.getContentResolver();
            if (resolver != null) {
                // Only _id and lookup are projected. Rows are matched in Java against contactId,
                // so every contact is read even though at most the matching ones are updated.
                cursor = resolver.query(ContactsContract.Contacts.CONTENT_URI, new String[]{"_id", "lookup"}, null, null, "display_name ASC");
                if (cursor != null) {
                    if (cursor.getCount() > 0) {
                        while (cursor.moveToNext()) {
                            long id = cursor.getLong(cursor.getColumnIndex("_id"));
                            String lookupKey = cursor.getString(cursor.getColumnIndex("lookup"));
                            if (id == this.contactId) {
                                Uri uri = ContactsContract.Contacts.getLookupUri(id, lookupKey);
                                if (uri != null) {
                                    ContentValues values = new ContentValues();
                                    // A null ringtone stores a null value, clearing the column.
                                    values.put("custom_ringtone", ringtone);
                                    context.getContentResolver().update(uri, values, null, null);
                                }
                            }
                        }
                    }
                    cursor.close();
                }
            }
        } catch (Exception e) {
            AppUtils.logError(e, "ContactModel:updateRingtone - ", true);
            // Covers an exception raised after the query but before the normal close above.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased at runtime, so the cast performs no check and the original checked exception
        // is rethrown. The declared RuntimeException return is never produced; it only lets
        // callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
