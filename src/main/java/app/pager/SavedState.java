/*
 * Parcelable pager state that adds a position and a nested adapter state to the base view state.
 */
package app.pager;

import android.os.Parcel;
import android.os.Parcelable;

import app.coordinator.StateCreatorDispatcher;
import state.ViewSavedState;

public final class SavedState extends ViewSavedState {

    public int position;
    public Parcelable adapterState;


    public SavedState(final Parcel in, final ClassLoader loader) {
        super(in, loader);
        ClassLoader cl = loader;
        // A null loader falls back to this class's own loader for reading adapterState.
        if (loader == null) {
            cl = SavedState.class.getClassLoader();
        }
        // Fields are read in the order writeToParcel writes them: super state, position, then
        // adapterState. Changing one side breaks the other.
        position = in.readInt();
        adapterState = in.readParcelable(cl);
    }

    public SavedState(Parcelable superState) {
        super(superState);
    }

    @Override
    public final void writeToParcel(final Parcel out, final int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(position);
        out.writeParcelable(adapterState, flags);
    }

    @Override
    public final String toString() {
        return "FragmentPager.SavedState{"
                + Integer.toHexString(System.identityHashCode(this))
                + " position=" + position + "}";
    }

    /**
     * Creation is delegated to StateCreatorDispatcher with kind 1.
     */
    public static final Parcelable.Creator<SavedState> CREATOR = new StateCreatorDispatcher(1);
}
