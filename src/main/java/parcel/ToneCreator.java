/*
 * Rebuilds tone model objects, or typed arrays of them, from a Parcel. The class is chosen by the
 * kind fixed at construction.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.ringtone.ExternalTone;
import app.ringtone.RingtoneItem;
import app.ringtone.SoundItem;

/**
 * Parcelable creator of the tone model; kind 1 makes RingtoneItem, 2 SoundItem, 3 ExternalTone.
 */
public final class ToneCreator implements Parcelable.Creator {
    public final int kind;

    public ToneCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.kind) {
            case 1:
                return new RingtoneItem(parcel);
            case 2:
                return new SoundItem(parcel);
            // Any kind other than 1 or 2 lands here, so kind 3 and unexpected values both produce
            // ExternalTone.
            default:
                return new ExternalTone(parcel);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        // Picks the same class per kind as createFromParcel, so the array type matches the objects
        // read.
        switch (this.kind) {
            case 1:
                return new RingtoneItem[size];
            case 2:
                return new SoundItem[size];
            default:
                return new ExternalTone[size];
        }
    }
}
