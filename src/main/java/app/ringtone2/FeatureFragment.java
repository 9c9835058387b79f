/*
 * Fragment screen that lists ringtones for the "popular" source with filter and sort controls.
 * Setup inflates the layout, fetches views and drawables, wires click listeners that receive this
 * fragment, and calls resetFilters. onResume calls resetFilters again, so every return to the
 * screen starts with filters cleared and the panel hidden. A change of filter or sort state takes
 * effect only through reloadAdapter, which replaces the adapter rather than updating it.
 */
package app.ringtone2;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ringtone3.ActivityBase;
import app.ringtone3.RingtoneAssignActivity;
import app.ringtones.list.RingtoneAdapter2;
import app.ui.AppUtils;
import sorting.SortOrder;
import app.ads.AnalyticsTracker;

public class FeatureFragment extends ActivityBase {
    /**
     * filterKey, filterValue and filterEnabled are passed unchanged to each new adapter;
     * resetFilters sets them to null, null and false.
     */
    public String filterKey;
    public String filterValue;
    public boolean filterEnabled;
    public RingtoneAdapter2 adapter;
    public RecyclerView recyclerView;
    public Button resetButton;
    public Button sortAzButton;
    public Button filterButton;
    public Switch toggleSwitch;
    public RelativeLayout filterPanel;
    public int sortIndex = 0;
    public SortOrder sortOrder;
    /**
     * sortOrder and pendingSortOrder both go into each adapter; resetFilters leaves both at
     * SortOrder.None.
     */
    public SortOrder pendingSortOrder;
    public Drawable ascDrawable;
    public Drawable descDrawable;
    public Drawable ascDimmedDrawable;
    public Drawable dateDescDrawable;
    public Drawable dateAscDrawable;
    public boolean filterApplied;
    public RadioGroup sortRadioGroup;

    /**
     * Builds a fresh adapter from the current filter and sort fields, so callers must set those
     * fields first; the old adapter is simply replaced on the RecyclerView, then rebuildItems
     * fills the new one.
     */
    public final void reloadAdapter() {
        RingtoneAdapter2 ringtoneAdapter2 = new RingtoneAdapter2((RingtoneAssignActivity) getActivity(), "popular", -1, null, this.filterKey, this.filterValue, this.filterEnabled, this.sortOrder, this.pendingSortOrder, null);
        this.adapter = ringtoneAdapter2;
        this.recyclerView.setAdapter(ringtoneAdapter2);
        this.adapter.rebuildItems();
    }

    /**
     * Needs every view and drawable field assigned by onCreateView; it resets the controls, the
     * fields and the button looks, hides the filter panel and restores the panel toggle's text.
     */
    public final void resetFilters() {
        this.toggleSwitch.setChecked(false);
        this.sortRadioGroup.clearCheck();
        this.sortIndex = 0;
        this.filterKey = null;
        this.filterValue = null;
        this.filterEnabled = false;
        reloadAdapter();
        // sortOrder becomes None only after the first reload, so that reload still uses the
        // previous order.
        this.sortOrder = SortOrder.None;
        this.sortAzButton.setText("A-Z");
        this.sortAzButton.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        this.descDrawable.setColorFilter(getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.SRC_ATOP);
        this.sortAzButton.setCompoundDrawablesWithIntrinsicBounds(null, null, this.descDrawable, null);
        this.pendingSortOrder = this.sortOrder;
        this.ascDrawable.setColorFilter(getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.SRC_ATOP);
        this.dateDescDrawable.setColorFilter(getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.SRC_ATOP);
        // filterButton shows ascDrawable, loaded from the time icon, on the left and
        // dateDescDrawable on the right, both tinted just above.
        this.filterButton.setCompoundDrawablesWithIntrinsicBounds(this.ascDrawable, null, this.dateDescDrawable, null);
        this.filterApplied = false;
        this.filterPanel.setVisibility(View.GONE);
        this.resetButton.setText(getActivity().getApplicationContext().getResources().getString(R.string.show_filter));
        // This second reload picks up sortOrder and pendingSortOrder, now both None.
        reloadAdapter();
    }

    public final void bindSortRadios(View view) {
        RadioButton radio0 = view.findViewById(R.id.rbByDate);
        radio0.setOnClickListener(new FilterDurationListener(this, radio0, 0));
        RadioButton radio1 = view.findViewById(R.id.rbByRating);
        radio1.setOnClickListener(new FilterDurationListener(this, radio1, 1));
        RadioButton radio2 = view.findViewById(R.id.rbByBest);
        radio2.setOnClickListener(new FilterDurationListener(this, radio2, 2));
        RadioButton radio3 = view.findViewById(R.id.rbByWeek);
        radio3.setOnClickListener(new FilterDurationListener(this, radio3, 3));
        RadioButton radio4 = view.findViewById(R.id.rbByMonth);
        radio4.setOnClickListener(new FilterDurationListener(this, radio4, 4));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feature, container, false);
        try {
            // Drawables must be loaded before resetFilters, which tints them.
            this.ascDrawable = getResources().getDrawable(R.drawable.ic_time);
            this.descDrawable = getResources().getDrawable(R.drawable.ic_sort_asc);
            this.ascDimmedDrawable = getResources().getDrawable(R.drawable.ic_sort_desc);
            this.dateDescDrawable = getResources().getDrawable(R.drawable.ic_sort_asc);
            this.dateAscDrawable = getResources().getDrawable(R.drawable.ic_sort_desc);
            this.recyclerView = view.findViewById(R.id.ringtoneList);
            this.recyclerView.setHasFixedSize(true);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            this.recyclerView.setLayoutManager(linearLayoutManager);
            this.filterPanel = view.findViewById(R.id.filter_options);
            this.resetButton = view.findViewById(R.id.filter_toggle);
            this.toggleSwitch = view.findViewById(R.id.explicit_switch);
            this.sortAzButton = view.findViewById(R.id.sort_name_button);
            this.filterButton = view.findViewById(R.id.duration_sort_button);
            // Both orders start at None before any listener can fire.
            this.pendingSortOrder = SortOrder.None;
            this.sortOrder = SortOrder.None;
            this.resetButton.setOnClickListener(new FilterActionListener(this, 0));
            this.sortAzButton.setOnClickListener(new FilterActionListener(this, 1));
            this.toggleSwitch.setOnCheckedChangeListener(new CheckedChangeListener(this, 2));
            this.filterButton.setOnClickListener(new FilterActionListener(this, 2));
            this.sortRadioGroup = view.findViewById(R.id.duration_group);
            bindSortRadios(view);
            // Called last, after every view and drawable it touches is assigned.
            resetFilters();
        } catch (Exception e) {
            reportErrorDialog("FeatureFragment:onCreateView - ", e);
        }
        // Runs whether or not setup succeeded.
        AnalyticsTracker.getInstance().loadNativeAds();
        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Logs the screen as "popular" and "Browse" each time it resumes, before the filters are
        // reset.
        AppUtils.logScreenName((RingtoneAssignActivity) getActivity(), "popular", "Browse");
        resetFilters();
    }
}
