/*
 * Saved state for a view that also stores one Parcelable per child id in a SparseArray, written
 * and read after the superclass state.
 */
package app.coordinator;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

public final class SavedState extends Z.b_2 {
    public static final Parcelable.Creator<SavedState> CREATOR = new StateCreatorDispatcher(0);
    public SparseArray childStates;

    public SavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
        // Reads must mirror writeToParcel: a count, an int array of ids, then a Parcelable array,
        // paired by index; for {5: s1, 9: s2} that is 2, [5, 9], [s1, s2].
        int size = source.readInt();
        int[] ids = new int[size];
        source.readIntArray(ids);
        Parcelable[] states = source.readParcelableArray(loader);
        this.childStates = new SparseArray(size);
        for (int i = 0; i < size; i++) {
            this.childStates.append(ids[i], states[i]);
        }
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        SparseArray array = this.childStates;
        // A null childStates is written as size 0 with empty arrays, and reads back as an empty
        // SparseArray.
        int size = array != null ? array.size() : 0;
        dest.writeInt(size);
        int[] ids = new int[size];
        Parcelable[] states = new Parcelable[size];
        for (int i = 0; i < size; i++) {
            ids[i] = this.childStates.keyAt(i);
            states[i] = (Parcelable) this.childStates.valueAt(i);
        }
        dest.writeIntArray(ids);
        dest.writeParcelableArray(states, flags);
    }

    public SavedState(Parcelable superState) {
        super(superState);
    }
}
