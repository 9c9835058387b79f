/*
 * A single Parcelable creator class serves many saved-state types, with kind picking the type.
 * Both createFromParcel variants and newArray switch on the same kind values, so kind 0 builds
 * SavedState objects and SavedState arrays. Any kind below 0 or above 11 falls to O_2. The variant
 * without a loader passes null as the loader to each constructor.
 */
package app.coordinator;

import U3.k_2;

import android.os.Parcel;
import android.os.Parcelable;

import d4.y_2;

import o.b1_2;
import o.n1_2;

import u0.O_2;

// Shared creator; kind selects which saved state type is produced.
public final class StateCreatorDispatcher implements Parcelable.ClassLoaderCreator {
    /**
     * Fixed per instance; SavedState.CREATOR uses 0.
     */
    public final int kind;

    public StateCreatorDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel source, ClassLoader loader) {
        // Each case here must stay paired with the same case in newArray and in the loader-free
        // createFromParcel, or parcels and the arrays built for them would disagree on type.
        switch (this.kind) {
            case 0:
                return new SavedState(source, loader);
            case 1:
                return new H0.i_2(source, loader);
            case 2:
                return new J3.c_2(source, loader);
            case 3:
                return new K3.b_2(source, loader);
            case 4:
                return new S3.a_2(source, loader);
            case 5:
                return new S3.f_2(source, loader);
            case 6:
                return new k_2(source, loader);
            case 7:
                // Kind 7 expects a null super state in the parcel and returns the shared instance
                // Z.b_2.h rather than a new object; a non-null value throws.
                Parcelable superState = source.readParcelable(loader);
                if (superState != null) {
                    throw new IllegalStateException("superState must be null");
                }
                return Z.b_2.h;
            case 8:
                return new a4.c_2(source, loader);
            case 9:
                return new y_2(source, loader);
            case 10:
                return new b1_2(source, loader);
            case 11:
                return new n1_2(source, loader);
            default:
                return new O_2(source, loader);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        // Returns an array typed to match what createFromParcel builds for the same kind; kind 7
        // gives Z.b_2 arrays.
        switch (this.kind) {
            case 0:
                return new SavedState[size];
            case 1:
                return new H0.i_2[size];
            case 2:
                return new J3.c_2[size];
            case 3:
                return new K3.b_2[size];
            case 4:
                return new S3.a_2[size];
            case 5:
                return new S3.f_2[size];
            case 6:
                return new k_2[size];
            case 7:
                return new Z.b_2[size];
            case 8:
                return new a4.c_2[size];
            case 9:
                return new y_2[size];
            case 10:
                return new b1_2[size];
            case 11:
                return new n1_2[size];
            default:
                return new O_2[size];
        }
    }

    @Override
    public final Object createFromParcel(Parcel source) {
        switch (this.kind) {
            case 0:
                return new SavedState(source, null);
            case 1:
                return new H0.i_2(source, null);
            case 2:
                return new J3.c_2(source, null);
            case 3:
                return new K3.b_2(source, null);
            case 4:
                return new S3.a_2(source, null);
            case 5:
                return new S3.f_2(source, null);
            case 6:
                return new k_2(source, null);
            case 7:
                // Same rule as the loader variant, reading with a null loader.
                Parcelable superState = source.readParcelable(null);
                if (superState != null) {
                    throw new IllegalStateException("superState must be null");
                }
                return Z.b_2.h;
            case 8:
                return new a4.c_2(source, null);
            case 9:
                return new y_2(source, null);
            case 10:
                return new b1_2(source, null);
            case 11:
                return new n1_2(source, null);
            default:
                return new O_2(source, null);
        }
    }
}
