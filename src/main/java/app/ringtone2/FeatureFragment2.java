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

/**
 * Favourites list with filter and sort controls. The filter and sort state is held in static
 * fields so that LoadRingtonesTask can read it without an instance.
 */
public class FeatureFragment2 extends ActivityBase
{
    public Drawable ascIcon;
    public Drawable descIcon;
    public Drawable durationAscIcon;
    public Drawable durationDescIcon;
    public Drawable durationIcon;
    public TextView emptyText;
    public RadioGroup durationGroup;
    public Button filterToggle;
    public boolean filterVisible;
    public RelativeLayout filterPanel;
    public Switch favoritesSwitch;
    public static boolean favoritesOnly;
    public static SortOrder nameSort;
    public static SortOrder durationSort;
    public static String startTime;
    public static String endTime;
    public Button sortNameButton;
    public Button sortDurationButton;
    public RecyclerView ringtoneList;
    public int selectedDurationId;
    /**
     * Passed to every adapter that LoadRingtonesTask creates.
     */
    public final RefreshListener refreshListener;

    public FeatureFragment2() {
        selectedDurationId = 0;
        refreshListener = new RefreshListener(this, 4);
    }

    /**
     * Each call starts a new load task; loads already running are not cancelled.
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

    public final void setupDurationButtons(View view)
    {
        // The five duration buttons map in order to kinds 0 to 4 of RadioClickListener; kind 4
        // falls into its default branch, the open "00:10 and up" range.
        RadioButton rb1 = (RadioButton) view.findViewById(2131230975);
        rb1.setOnClickListener(new RadioClickListener(this, rb1, 0));
        RadioButton rb2 = (RadioButton) view.findViewById(2131230976);
        rb2.setOnClickListener(new RadioClickListener(this, rb2, 1));
        RadioButton rb3 = (RadioButton) view.findViewById(2131230977);
        rb3.setOnClickListener(new RadioClickListener(this, rb3, 2));
        RadioButton rb4 = (RadioButton) view.findViewById(2131230978);
        rb4.setOnClickListener(new RadioClickListener(this, rb4, 3));
        RadioButton rb5 = (RadioButton) view.findViewById(2131230979);
        rb5.setOnClickListener(new RadioClickListener(this, rb5, 4));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(2131427393, container, false);
        try {
            this.durationIcon = this.getResources().getDrawable(2131165454);
            this.ascIcon = this.getResources().getDrawable(2131165306);
            this.descIcon = this.getResources().getDrawable(2131165305);
            this.durationAscIcon = this.getResources().getDrawable(2131165306);
            this.durationDescIcon = this.getResources().getDrawable(2131165305);
            this.ringtoneList = view.findViewById(2131231224);
            this.ringtoneList.setHasFixedSize(true);
            RecyclerView list = this.ringtoneList;

            list.setLayoutManager(new LinearLayoutManager(this.getActivity()));
            this.emptyText = view.findViewById(2131230961);
            this.filterPanel = view.findViewById(2131230982);
            this.filterToggle = view.findViewById(2131230980);
            this.favoritesSwitch = view.findViewById(2131230981);
            this.sortNameButton = view.findViewById(2131231313);
            this.sortDurationButton = view.findViewById(2131230952);
            // These are static fields written through this, so recreating the view resets both
            // sorts for every instance.
            this.nameSort = SortOrder.None;
            this.durationSort = SortOrder.None;
            this.filterToggle.setOnClickListener(new FilterClickListener(this, 0));
            this.sortNameButton.setOnClickListener(new FilterClickListener(this, 1));

            this.favoritesSwitch.setOnCheckedChangeListener(new CheckedChangeListener(this, 0));
            this.sortDurationButton.setOnClickListener(new FilterClickListener(this, 2));
            this.durationGroup = view.findViewById(2131231209);
            this.setupDurationButtons(view);
            // This first load runs inside the try block, so a failure while the views are being
            // set up is logged rather than thrown.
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
        // Resets every filter and sort to its default. refresh runs twice, once here and again at
        // the end, so two loads start and the last adapter set wins.
        this.favoritesSwitch.setChecked(false);
        this.durationGroup.clearCheck();
        this.selectedDurationId = 0;
        this.startTime = null;
        this.endTime = null;
        this.favoritesOnly = false;
        this.refresh();
        this.nameSort = SortOrder.None;
        this.sortNameButton.setText("A-Z");
        this.sortNameButton.setTextColor(this.getResources().getColor(2131034226));
        this.ascIcon.setColorFilter(this.getResources().getColor(2131034226), PorterDuff.Mode.SRC_ATOP);
        this.sortNameButton.setCompoundDrawablesWithIntrinsicBounds((Drawable)null, (Drawable)null, this.ascIcon, (Drawable)null);
        this.durationSort = SortOrder.None;
        this.durationIcon.setColorFilter(this.getResources().getColor(2131034226), PorterDuff.Mode.SRC_ATOP);
        this.durationAscIcon.setColorFilter(this.getResources().getColor(2131034226), PorterDuff.Mode.SRC_ATOP);
        this.sortDurationButton.setCompoundDrawablesWithIntrinsicBounds(this.durationIcon, (Drawable)null, this.durationAscIcon, (Drawable)null);
        this.filterVisible = false;
        this.filterPanel.setVisibility(8);
        Resources res = this.getActivity().getApplicationContext().getResources();
        this.filterToggle.setText(res.getString(2131820637));
        this.refresh();
    }
}
