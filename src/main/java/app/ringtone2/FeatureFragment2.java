/*
 * Shows a filtered, sorted list of tones in a RecyclerView, with a filter panel that can be shown
 * or hidden. The filter and sort state lives in static fields: favoritesOnly, nameSort,
 * durationSort, startTime and endTime. FilterClickListener, RadioClickListener and
 * CheckedChangeListener change these fields, and LoadRingtonesTask reads them when it builds a
 * RingtoneAdapter2. Each change ends with refresh, which starts a new load. onResume uses the
 * views and icons that onCreateView sets up, and puts every filter and sort back to its starting
 * state.
 */
package app.ringtone2;

import android.content.res.Resources;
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
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import listeners.RefreshListener;
import sorting.SortOrder;
import app.ringtone3.ActivityBase;

public class FeatureFragment2 extends ActivityBase
{
    /**
     * Sort icons are tinted colorPrimary while their sort is active and colorPrimaryDark
     * otherwise; the button listeners swap them in.
     */
    public Drawable ascIcon;
    public Drawable descIcon;
    public Drawable durationAscIcon;
    public Drawable durationDescIcon;
    public Drawable durationIcon;
    public TextView emptyText;
    public RadioGroup durationGroup;
    public Button filterToggle;
    /**
     * Whether the filter panel is shown; FilterClickListener flips it and onResume sets it to
     * false.
     */
    public boolean filterVisible;
    public RelativeLayout filterPanel;
    public Switch favoritesSwitch;
    /**
     * Being static, these filter and sort values are shared by every instance and read by
     * LoadRingtonesTask on its background thread; onResume and the filter toggle clear them.
     */
    public static boolean favoritesOnly;
    public static SortOrder nameSort;
    public static SortOrder durationSort;
    public static String startTime;
    public static String endTime;
    public Button sortNameButton;
    public Button sortDurationButton;
    public RecyclerView ringtoneList;
    /**
     * View id of the checked duration radio button, or 0 when none is checked; RadioClickListener
     * compares it with the clicked button so that a second click undoes the selection.
     */
    public int selectedDurationId;
    /**
     * LoadRingtonesTask.onPostExecute gives this to each new adapter as its callbacks.
     */
    public final RefreshListener refreshListener;

    public FeatureFragment2() {
        selectedDurationId = 0;
        refreshListener = new RefreshListener(this, 4);
    }

    /**
     * Starts a LoadRingtonesTask in mode 1, since the argument's declared type is
     * FeatureFragment2; each call starts its own task.
     */
    public final void refresh()
    {
        try {
            new LoadRingtonesTask(this).execute(new Void[0]);
        }
        catch (Exception ex) {
            this.reportErrorDialog("FeatureFragment: refresh - Exception: ", ex);
        }
    }

    /**
     * Wires the five duration buttons to RadioClickListener kinds 0 to 4; each kind writes its own
     * startTime and endTime range.
     */
    public final void setupDurationButtons(View view)
    {
        RadioButton rb1 = view.findViewById(R.id.rbByDate);
        rb1.setOnClickListener(new RadioClickListener(this, rb1, 0));
        RadioButton rb2 = view.findViewById(R.id.rbByRating);
        rb2.setOnClickListener(new RadioClickListener(this, rb2, 1));
        RadioButton rb3 = view.findViewById(R.id.rbByBest);
        rb3.setOnClickListener(new RadioClickListener(this, rb3, 2));
        RadioButton rb4 = view.findViewById(R.id.rbByWeek);
        rb4.setOnClickListener(new RadioClickListener(this, rb4, 3));
        RadioButton rb5 = view.findViewById(R.id.rbByMonth);
        rb5.setOnClickListener(new RadioClickListener(this, rb5, 4));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_feature, container, false);
        try {
            this.durationIcon = this.getResources().getDrawable(R.drawable.ic_time);
            this.ascIcon = this.getResources().getDrawable(R.drawable.ic_sort_asc);
            this.descIcon = this.getResources().getDrawable(R.drawable.ic_sort_desc);
            this.durationAscIcon = this.getResources().getDrawable(R.drawable.ic_sort_asc);
            this.durationDescIcon = this.getResources().getDrawable(R.drawable.ic_sort_desc);
            this.ringtoneList = view.findViewById(R.id.ringtoneList);
            this.ringtoneList.setHasFixedSize(true);
            RecyclerView list = this.ringtoneList;

            list.setLayoutManager(new LinearLayoutManager(this.getActivity()));
            this.emptyText = view.findViewById(R.id.emptyText);
            this.filterPanel = view.findViewById(R.id.filter_options);
            this.filterToggle = view.findViewById(R.id.filter_toggle);
            this.favoritesSwitch = view.findViewById(R.id.explicit_switch);
            this.sortNameButton = view.findViewById(R.id.sort_name_button);
            this.sortDurationButton = view.findViewById(R.id.duration_sort_button);
            // Both sorts start unsorted before the first load below.
            this.nameSort = SortOrder.None;
            this.durationSort = SortOrder.None;
            // The filter toggle is action 0 and the name sort action 1. The duration sort is
            // action 2, which FilterClickListener handles in its default branch.
            this.filterToggle.setOnClickListener(new FilterClickListener(this, 0));
            this.sortNameButton.setOnClickListener(new FilterClickListener(this, 1));

            this.favoritesSwitch.setOnCheckedChangeListener(new CheckedChangeListener(this, 0));
            this.sortDurationButton.setOnClickListener(new FilterClickListener(this, 2));
            this.durationGroup = view.findViewById(R.id.duration_group);
            this.setupDurationButtons(view);
            this.refresh();
        }
        catch (Exception ex) {
            this.reportErrorDialog("FeatureFragment:onCreateView - ", ex);
        }
        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // If the switch was on, setChecked(false) also fires its CheckedChangeListener, which
        // clears favoritesOnly and refreshes.
        this.favoritesSwitch.setChecked(false);
        this.durationGroup.clearCheck();
        this.selectedDurationId = 0;
        this.startTime = null;
        this.endTime = null;
        this.favoritesOnly = false;
        // This refresh runs before the sorts are reset. The last call, at the end, runs after
        // every field is cleared, so that load sees the starting state.
        this.refresh();
        this.nameSort = SortOrder.None;
        this.sortNameButton.setText("A-Z");
        this.sortNameButton.setTextColor(this.getResources().getColor(R.color.colorPrimaryDark));
        // Same unsorted look the name button gets when FilterClickListener cycles back to None.
        this.ascIcon.setColorFilter(this.getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.SRC_ATOP);
        this.sortNameButton.setCompoundDrawablesWithIntrinsicBounds((Drawable)null, (Drawable)null, this.ascIcon, (Drawable)null);
        this.durationSort = SortOrder.None;
        this.durationIcon.setColorFilter(this.getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.SRC_ATOP);
        this.durationAscIcon.setColorFilter(this.getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.SRC_ATOP);
        this.sortDurationButton.setCompoundDrawablesWithIntrinsicBounds(this.durationIcon, (Drawable)null, this.durationAscIcon, (Drawable)null);
        this.filterVisible = false;
        this.filterPanel.setVisibility(View.GONE);
        Resources res = this.getActivity().getApplicationContext().getResources();
        this.filterToggle.setText(res.getString(R.string.show_filter));
        this.refresh();
    }
}
