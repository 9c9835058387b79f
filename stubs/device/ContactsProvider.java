// Stands in for the device's Contacts provider (authority com.android.contacts), which Robolectric lacks.
// Only what the app reads and writes: the contacts table (_id, lookup, display_name, photo_uri,
// custom_ringtone and the vendor message-tone column sec_custom_alert), queried whole, by "_id = ?" or
// through a contact's uri (contacts/ID or contacts/lookup/KEY/ID), updated through a contact's uri;
// and the phones table (contact_id, data1), queried by "contact_id = N". A test or the start command
// registers it with Robolectric.setupContentProvider(ContactsProvider.class, "com.android.contacts");
// the app's manifest never declares it.
package device;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import java.util.ArrayList;
import java.util.List;

public class ContactsProvider extends ContentProvider {
    /**
     * The column is named volume here, not volume_name as in MediaStore; rows from other code must
     * use this name.
     */
    static final String[] CONTACT_COLUMNS = {"_id", "lookup", "display_name", "photo_uri", "custom_ringtone", "sec_custom_alert"};

    public final List<ContentValues> contacts = new ArrayList<>();
    public final List<ContentValues> phones = new ArrayList<>();

    /** Adds a contact and its phone number; returns its id. */
    public long add(String name, String ringtone, String messageTone, String number) {
        long id = contacts.size() + 1;
        ContentValues row = new ContentValues();
        row.put("_id", id);
        row.put("lookup", "key" + id);
        row.put("display_name", name);
        row.put("custom_ringtone", ringtone);
        row.put("sec_custom_alert", messageTone);
        contacts.add(row);
        ContentValues phone = new ContentValues();
        phone.put("contact_id", id);
        phone.put("data1", number);
        phones.add(phone);
        return id;
    }

    /** The contact with this id, or null. */
    public ContentValues contact(long id) {
        for (ContentValues row : contacts) {
            if (row.getAsLong("_id") == id) {
                return row;
            }
        }
        return null;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        List<String> path = uri.getPathSegments();
        boolean phoneTable = "data".equals(path.get(0));
        List<ContentValues> rows = new ArrayList<>(phoneTable ? phones : contacts);
        String[] columns = projection != null ? projection : phoneTable ? new String[]{"contact_id", "data1"} : CONTACT_COLUMNS;
        if (!phoneTable && path.size() > 1) {
            rows.removeIf(row -> row.getAsLong("_id") != Long.parseLong(uri.getLastPathSegment()));
        }
        if (selection != null) {
            // "column = ?" with its argument, or "column = value"
            String[] parts = selection.split("=");
            String column = parts[0].trim();
            // Only one equality is understood, unlike the real provider's SQL selection; a "?"
            // always takes the first argument.
            String value = parts[1].trim().equals("?") ? args[0] : parts[1].trim();
            rows.removeIf(row -> !value.equals(row.getAsString(column)));
        }
        // Only display_name ascending, case-insensitive; any other order, or DESC, leaves the rows
        // unsorted, unlike the real provider.
        if (sortOrder != null && sortOrder.startsWith("display_name")) {
            rows.sort((a, b) -> a.getAsString("display_name").compareToIgnoreCase(b.getAsString("display_name")));
        }
        MatrixCursor cursor = new MatrixCursor(columns);
        for (ContentValues row : rows) {
            Object[] values = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                values[i] = row.get(columns[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        // The selection is ignored: only the id at the end of the uri picks the row.
        ContentValues row = contact(Long.parseLong(uri.getLastPathSegment()));
        if (row == null) {
            return 0;
        }
        row.putAll(values);
        return 1;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }
}
