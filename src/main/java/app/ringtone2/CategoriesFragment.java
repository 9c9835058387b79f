/*
 * Shows the BrowseFragment list with a RefreshListener loader, which is set before the parent's
 * onCreateView passes it to the adapter.
 */
package app.ringtone2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import listeners.RefreshListener;

public class CategoriesFragment extends BrowseFragment {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        this.itemLoader = new RefreshListener(this, 2);
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
