/*
 * Shows a browse list. It inflates the layout, hides the internet warning, and binds a
 * BrowseAdapter that reads its items from itemLoader. Subclasses change the content by replacing
 * itemLoader before this onCreateView runs. Each resume logs the screen name.
 */
package app.ringtone2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.browse.BrowseAdapter;
import app.browse.ItemLoader;
import app.loaders.DefaultItemLoader;
import app.ringtone3.ActivityBase;
import app.ringtone3.RingtoneAssignActivity;
import app.ringtones.R;
import app.ui.AppUtils;

public class BrowseFragment extends ActivityBase {
    /**
     * The adapter copies this loader only in onCreateView, so a replacement must be assigned
     * before that call.
     */
    public ItemLoader itemLoader = new DefaultItemLoader(6);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_browse, container, false);
        root.findViewById(R.id.internetWarning).setVisibility(View.GONE);
        RecyclerView recyclerView = root.findViewById(R.id.ringtoneList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        Context context = getActivity();
        // The host activity must be a RingtoneAssignActivity, or this cast throws.
        BrowseAdapter adapter = new BrowseAdapter((RingtoneAssignActivity) context);
        adapter.itemLoader = this.itemLoader;
        recyclerView.setAdapter(adapter);
        return root;
    }

    @Override
    public final void onResume() {
        super.onResume();
        AppUtils.logScreenName((RingtoneAssignActivity) this.getActivity(), "categories", "Browse");
    }

}
