/*
 * Saved-ringtones tab with a select-all box and a delete button. These are wired to
 * CheckChangeListener mode 0 and ActionClickListener kind 0, which both read this fragment's
 * ringtoneList and deletedNames. Loading is lazy: refresh runs once, guarded by loaded, and asks
 * the host activity for permissions with a PermissionResultHandler(this, 5) to continue. If that
 * throws, loaded is cleared and pendingRefresh set, so the next onViewCreated retries.
 */
package app.ringtone2;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.ringtone3.RingtoneAssignActivity;
import app.ringtones.R;
import app.ui.AppUtils;

public class SavedRingtonesFragment extends RingtonePage {
    public RecyclerView ringtoneList;
    /**
     * Titles of tones deleted while this fragment lives. Select-all skips them, and nothing here
     * clears the list.
     */
    public final ArrayList deletedNames = new ArrayList();

    public TextView emptyText;
    public View emptyView;

    /**
     * Set only when refresh throws, so that onViewCreated tries again.
     */
    public boolean pendingRefresh = false;

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        if(pendingRefresh){
            refresh();
        }
    }

    @Override
    public final void refresh(){
        try{

            // A second call does nothing until a failure resets loaded.
            if(loaded){
                return;
            }

            // Set before the permission request, so calls made while the request is pending return
            // at once.
            loaded = true;

            // On API 33 (TIRAMISU) and above, audio is read through READ_MEDIA_AUDIO. Below that,
            // storage read and write are requested. Contacts read and write are asked for in both
            // cases.
            String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ?
                    new String[] {Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_CONTACTS} :
                    new String[] {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_CONTACTS};

            ((RingtoneAssignActivity)getActivity()).checkPermissions(permissions, new PermissionResultHandler(this,  5), false);

        }
        catch(Exception e){
            e.printStackTrace();
            reportErrorDialog("SavedRingtonesFragment: refresh - Exception: ", e);
            pendingRefresh = true;
            // Clearing the guard lets the next refresh run fully again.
            loaded = false;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_saved_ringtones, container, false);

        try{
            this.ringtoneList = view.findViewById(R.id.ringtoneList);
            this.emptyView = view.findViewById(R.id.emptyView);
            this.emptyText = view.findViewById(R.id.emptyText);

            ringtoneList.setHasFixedSize(true);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
            ringtoneList.setLayoutManager(mLayoutManager);

            CheckBox selectAllCheckBox = view.findViewById(R.id.select_all);
            selectAllCheckBox.setOnCheckedChangeListener(new CheckChangeListener(this, 0));

            Button btn = view.findViewById(R.id.deleteBtn);
            // The delete button gets the select-all box so it can uncheck it after deleting.
            btn.setOnClickListener(new ActionClickListener(0, this, selectAllCheckBox));

        }
        catch(Exception e){
            reportErrorDialog("SavedRingtonesFragment: onCreate - Exception: ", e);
        }

        return view;

    }

    @Override
    public final void onResume() {
        super.onResume();
        AppUtils.logScreenName((RingtoneAssignActivity) this.getActivity(), "Saved", "ringtones");
    }
}
