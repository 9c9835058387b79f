/*
 * Writes and reads a parcel object with no fields. writeToParcel emits only the object header, and
 * CREATOR, a ParcelCreator of kind 2, skips any fields it meets.
 */
package instantapps;

import android.os.Parcel;
import android.os.Parcelable;

import parcelable.BaseParcelable;

import parcelio.ParcelWriter;

/**
 * Parcelable without any fields.
 */
public final class EmptyInstantAppParcel extends BaseParcelable {

    public static final Parcelable.Creator<EmptyInstantAppParcel> CREATOR = new ParcelCreator(2);

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int headerPosition = ParcelWriter.beginObjectHeader(20293, parcel);
        // Finishing right after beginning writes an object with an empty body.
        ParcelWriter.finishObjectHeader(headerPosition, parcel);
    }
}
