/*
 * Parcelable tone entry that adds rank, comma-separated ids, artist, album, tags and several flags
 * to ExternalTone. It provides shared comparators for sorting by title or duration, a copy method,
 * and getIds, which parses ids lazily into idList. writeToParcel and the Parcel constructor must
 * keep the same field order: superclass fields, rank, ids, artist, album, tags, hidden, locked,
 * idList.
 */
package app.ringtone;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ToneCreator;

public final class SoundItem extends ExternalTone {
    public static final Parcelable.Creator<SoundItem> CREATOR = new ToneCreator(2);
    /**
     * Shared comparator instances, using ItemComparator keys 0 to 3.
     */
    public static final ItemComparator byTitleAsc = new ItemComparator(0);
    public static final ItemComparator byTitleDesc = new ItemComparator(1);
    public static final ItemComparator byDurationAsc = new ItemComparator(2);
    public static final ItemComparator byDurationDesc = new ItemComparator(3);
    public String album;
    public String artist;
    public boolean hidden;
    public int[] idList;
    public String ids;
    public boolean locked;
    public int rank;
    public String tags;
    public boolean featured;
    public boolean popular;
    public String[] parsedTags;
    public String alternateNames;

    /**
     * Copies share the idList array with the source; the earlier null assignments are
     * overwritten.
     */
    public final SoundItem copy() {
        // featured, popular, parsedTags and alternateNames are not copied and keep their defaults.
        SoundItem copy = new SoundItem();
        copy.category = this.category;
        copy.ids = this.ids;
        copy.idList = null;
        copy.rank = this.rank;
        copy.artist = this.artist;
        copy.album = this.album;
        copy.tags = null;
        copy.title = this.title;
        copy.resId = this.resId;
        copy.duration = this.duration;
        copy.uriString = this.uriString;
        copy.source = this.source;
        copy.extension = this.extension;
        copy.hidden = this.hidden;
        copy.locked = this.locked;
        copy.rank = this.rank;
        copy.tags = this.tags;
        copy.idList = this.idList;
        copy.album = this.album;
        copy.ids = this.ids;
        copy.artist = this.artist;
        return copy;
    }

    // Parses the comma-separated ids once and caches the result.
    public final int[] getIds() {
        if (this.idList != null) {
            return this.idList;
        }
        try {
            // For example, ids "4,17" gives [4, 17]. A null ids, or a part such as "x" or " 17",
            // returns an empty array and leaves idList null, so the parse is retried on the next
            // call.
            String[] parts = this.ids.split(",");
            int len = parts.length;
            int[] result = new int[len];
            for (int i = 0; i < len; i++) {
                result[i] = Integer.parseInt(parts[i]);
            }
            this.idList = result;
            return this.idList;
        } catch (Exception e) {
            return new int[0];
        }
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // featured, popular, parsedTags and alternateNames are not written, so they arrive at
        // their defaults.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.rank);
        dest.writeString(this.ids);
        dest.writeString(this.artist);
        dest.writeString(this.album);
        dest.writeString(this.tags);
        dest.writeByte(this.hidden ? (byte) 1 : (byte) 0);
        dest.writeByte(this.locked ? (byte) 1 : (byte) 0);
        // A null idList is written as a marker that createIntArray reads back as null.
        dest.writeIntArray(this.idList);
    }

    public SoundItem() {
    }

    public SoundItem(Parcel in) {
        super(in);
        this.rank = in.readInt();
        this.ids = in.readString();
        this.artist = in.readString();
        this.album = in.readString();
        this.tags = in.readString();
        // Booleans travel as single bytes, 1 for true.
        this.hidden = in.readByte() != 0;
        this.locked = in.readByte() != 0;
        this.idList = in.createIntArray();
    }
}
