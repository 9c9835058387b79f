/*
 * Shows contacts with their ringtones in a list, loaded only after the needed permissions are
 * granted. onCreateView inflates the layout and finds the list and empty-state views,
 * onViewCreated gives the list a linear layout and may retry a pending refresh, and refresh asks
 * the host RingtoneAssignActivity for permissions through a PermissionResultHandler of kind 0,
 * which starts the RingtoneLoadTask that fills the adapter. The inherited loaded flag keeps
 * refresh from running twice, and the handler and the task clear it when they finish.
 */
package app.ringtone2;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import listeners.RefreshListener;
import app.ringtone3.RingtoneAssignActivity;
import app.ringtones.list.ContactAdapter;
import app.ui.AppUtils;

public class ContactRingtonesFragment extends RingtonePage {
    public ContactAdapter adapter;
    /**
     * Set only when refresh throws, so that onViewCreated retries the load once the views exist.
     */
    public boolean pendingRefresh = false;
    public final RefreshListener refreshCallback = new RefreshListener(this, 3);
    public TextView emptyView;
    public RecyclerView ringtoneList;

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            // ringtoneList is assigned in onCreateView, which the framework calls before this
            // method; if the lookup there failed, the null list throws here and the error is
            // reported.
            RecyclerView recyclerView = this.ringtoneList;
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            this.ringtoneList.setHasFixedSize(true);
            if (this.pendingRefresh) {
                refresh();
            }
        } catch (Exception e) {
            reportErrorDialog("ContactRingtonesFragment:onViewCreated - ", e);
        }
    }

    @Override
    public final void refresh() {
        try {
            // loaded stays true from here until the permission handler or RingtoneLoadTask clears
            // it, so repeated calls while a request or load is in flight do nothing.
            if (this.loaded) {
                return;
            }
            this.loaded = true;
            String[] permissions = {"android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS", "android.permission.READ_EXTERNAL_STORAGE"};
            // From API 33 (TIRAMISU) the storage read permission is replaced by READ_MEDIA_AUDIO,
            // and the two contact permissions stay first in both arrays.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                permissions = new String[]{"android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS", "android.permission.READ_MEDIA_AUDIO"};
            }
            ((RingtoneAssignActivity) getActivity()).checkPermissions(permissions, new PermissionResultHandler(this, 0), false);
        } catch (Exception e) {
            // Undo the guard so a later call can start over, and mark the refresh as pending for
            // onViewCreated.
            this.pendingRefresh = true;
            this.loaded = false;
            reportErrorDialog("ContactRingtonesFragment: refresh - Exception: ", e);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 5402 is the request code of the ringtone selection screen
        if (requestCode == 5402) {
            refresh();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_contacts, viewGroup, false);
        try {
            this.ringtoneList = inflate.findViewById(R.id.ringtoneList);
            this.emptyView = inflate.findViewById(R.id.emptyText);
        } catch (Exception e) {
            reportErrorDialog("ContactRingtonesFragment:onCreateView - ", e);
        }
        return inflate;
    }

    @Override
    public final void onResume() {
        super.onResume();
        AppUtils.logScreenName((RingtoneAssignActivity) getActivity(), "Contacts", "ringtones");
    }
}
