/*
 * Recreates one of three parcelable types by kind: 0 gives InstantAppIntentData, 1 gives
 * InstantAppIntentParcel and any other kind gives EmptyInstantAppParcel. Each branch validates the
 * object header to learn where the object ends, then reads tagged fields until that position. Ids
 * it does not know are passed to skipUnknownField. Each branch then checks that reading stopped at
 * the object's end. newArray uses the same kind mapping.
 */
package instantapps;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.data.BitmapTeleporter;
import com.google.android.gms.instantapps.InstantAppIntentData;

import support.ParcelReader;

public final class ParcelCreator implements Parcelable.Creator {

    public final int kind;

    public ParcelCreator(int i) {
        this.kind = i;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (kind) {
            case 0:
                int intentDataEnd = ParcelReader.validateObjectHeader(parcel);
                String text = null;
                // Fields missing from the parcel keep these defaults: null for the intent and the
                // text, 0 for the int.
                int i = 0;
                Intent intent = null;
                while (parcel.dataPosition() < intentDataEnd) {
                    int header = parcel.readInt();
                    // The cast keeps the low 16 bits of the header as the field id; for example, a
                    // header of 0x00040003 becomes 3 and is read as the text.
                    switch ((char) header) {
                        case 1:
                            intent = (Intent) ParcelReader.createParcelable(parcel, header, Intent.CREATOR);
                            break;
                        case 2:
                            i = ParcelReader.readInt(header, parcel);
                            break;
                        case 3:
                            text = ParcelReader.createString(header, parcel);
                            break;
                        default:
                            // Unknown ids are passed to skipUnknownField so the loop can move past
                            // them to later fields.
                            ParcelReader.skipUnknownField(header, parcel);
                            break;
                    }
                }
                // Confirms the loop stopped at the object's end rather than past it.
                ParcelReader.ensureAtEnd(intentDataEnd, parcel);
                return new InstantAppIntentData(intent, i, text);

            case 1:
                int intentParcelEnd = ParcelReader.validateObjectHeader(parcel);
                Intent parcelIntent = null;
                String tag = null;
                String label = null;
                BitmapTeleporter bitmapTeleporter = null;
                while (parcel.dataPosition() < intentParcelEnd) {
                    int header = parcel.readInt();
                    // Ids 2 to 5 mirror InstantAppIntentParcel.writeToParcel, so id 1 falls to the
                    // default branch here.
                    switch ((char) header) {
                        case 2:
                            parcelIntent = (Intent) ParcelReader.createParcelable(parcel, header, Intent.CREATOR);
                            break;

                        case 3:
                            tag = ParcelReader.createString(header, parcel);
                            break;

                        case 4:
                            label = ParcelReader.createString(header, parcel);
                            break;

                        case 5:
                            bitmapTeleporter = (BitmapTeleporter) ParcelReader.createParcelable(parcel, header, BitmapTeleporter.CREATOR);
                            break;

                        default:
                            ParcelReader.skipUnknownField(header, parcel);
                            break;

                    }
                }
                ParcelReader.ensureAtEnd(intentParcelEnd, parcel);
                // The constructor may read the teleporter's bitmap from its descriptor, so this
                // step can do file I/O and throw IllegalStateException.
                return new InstantAppIntentParcel(parcelIntent, tag, label, bitmapTeleporter);
            default:
                int emptyParcelEnd = ParcelReader.validateObjectHeader(parcel);
                // EmptyInstantAppParcel writes no fields, so this loop only skips whatever fields
                // are present.
                while (parcel.dataPosition() < emptyParcelEnd) {
                    ParcelReader.skipUnknownField(parcel.readInt(), parcel);
                }
                ParcelReader.ensureAtEnd(emptyParcelEnd, parcel);
                return new EmptyInstantAppParcel();
        }
    }

    @Override
    public final Object[] newArray(int i) {
        // Must mirror createFromParcel's kind mapping so that arrays match the objects this
        // creator builds.
        switch (kind) {
            case 0:
                return new InstantAppIntentData[i];

            case 1:
                return new InstantAppIntentParcel[i];

            default:
                return new EmptyInstantAppParcel[i];
        }
    }
}
