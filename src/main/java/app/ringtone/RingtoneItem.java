/*
 * Represents a system or content-URI ringtone as a parcelable ExternalTone. loadSystemRingtones
 * lists every tone RingtoneManager reports. The URI-based constructors look up the title and
 * duration through AppUtils. The URI is kept both as a Uri and as uriString, and getUri rebuilds
 * the Uri from the string when it is null. Parcelling writes the superclass fields, then uri, then
 * type, and the Parcel constructor reads them back in that order.
 */
package app.ringtone;

import android.content.Context;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import base.BaseActivity;
import parcel.ToneCreator;
import app.ui.AppUtils;

import java.util.ArrayList;

public final class RingtoneItem extends ExternalTone {
    public static final Parcelable.Creator<RingtoneItem> CREATOR = new ToneCreator(1);
    public int type;
    public Uri uri;

    /**
     * Any failure, such as a null uri, is swallowed. That leaves the later fields unset, while
     * title may already be assigned.
     */
    public RingtoneItem(Context context, Uri uri) {
        try {
            this.title = AppUtils.getRingtoneTitle(context, uri);
            this.uri = uri;
            this.uriString = uri.toString();
            this.resId = -1;
            this.duration = AppUtils.getAudioDuration(context, getUri());
        } catch (Exception ignored) {
        }
    }

    public static ArrayList loadSystemRingtones(BaseActivity context) {
        ArrayList list = new ArrayList();
        try {
            RingtoneManager mgr = new RingtoneManager(context);
            // ringtones, notifications and alarms
            mgr.setType(RingtoneManager.TYPE_ALL);
            Cursor cursor = mgr.getCursor();
            while (cursor.moveToNext()) {
                // Column 1 of a RingtoneManager cursor is its title column.
                String title = cursor.getString(1);
                // The URI comes from the cursor position. Duration is not computed here, unlike in
                // the URI constructors.
                Uri uri = mgr.getRingtoneUri(cursor.getPosition());
                RingtoneItem item = new RingtoneItem();
                item.title = title;
                item.uri = uri;
                item.uriString = uri.toString();
                item.resId = -1;
                list.add(item);
            }
        } catch (Exception e) {
            // On failure, the ringtones read so far are returned.
            AppUtils.logError(e, "AndroidRingtone:getAll - ", false);
        }
        return list;
    }

    public final Uri getUri() {
        if (this.uri == null) {
            try {
                this.uri = Uri.parse(this.uriString);
            } catch (Exception e) {
                AppUtils.logError(e, RingtoneItem.class.getSimpleName(), false);
            }
        }
        return this.uri;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.uri, flags);
        dest.writeInt(this.type);
    }

    /**
     * Unlike the two-argument constructor, this one lets exceptions propagate to the caller.
     */
    public RingtoneItem(Context context, String title, Uri uri) {
        this.title = title;
        this.uri = uri;
        this.uriString = uri.toString();
        this.resId = -1;
        this.duration = AppUtils.getAudioDuration(context, getUri());
    }

    public RingtoneItem() {
    }

    public RingtoneItem(Parcel in) {
        super(in);
        // Must mirror writeToParcel: uri first, then type.
        this.uri = in.readParcelable(Uri.class.getClassLoader());
        this.type = in.readInt();
    }
}
