/*
 * Shows a ringtone list in a RecyclerView with a collapsible filter panel for duration range, a
 * switch, and two sort orders. onCreateView caches the views and icons and attaches listeners.
 * Those listeners write this class's public fields and call reload, which builds a new
 * RingtoneAdapter2 from startTime, endTime, filterEnabled, sortOrder and filterOrder. onResume
 * resets every one of these fields and the matching widgets, so choices made on the screen last
 * only while it stays resumed.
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

import app.ads.AnalyticsTracker;
import app.ringtone3.ActivityBase;
import app.ringtone3.RingtoneAssignActivity;
import app.ringtones.list.RingtoneAdapter2;
import sorting.SortOrder;
import app.ui.AppUtils;

public class FeatureFragment3 extends ActivityBase {
   public RingtoneAdapter2 adapter;
   public Drawable sortAscIcon;
   public Drawable sortDescIcon;
   public Drawable filterAscIcon;
   public Drawable filterDescIcon;
   /**
    * View id of the checked duration radio button, or 0 when none is selected.
    * DurationClickListener compares clicks against it to make buttons toggle.
    */
   public int checkedId = 0;
   public boolean filterEnabled;
   public Switch enableSwitch;
   public Button clearButton;
   public Button sortButton;
   public Button filterButton;
   public RelativeLayout optionsLayout;
   public RadioGroup durationGroup;
   /**
    * Whether optionsLayout is shown; FeatureActionListener flips it and onResume sets it back to
    * false.
    */
   public boolean optionsVisible = false;
   public RecyclerView recyclerView;
   /**
    * Name sort order, stepped None, Ascending, Descending by sortButton.
    */
   public SortOrder sortOrder;
   /**
    * Duration sort order, stepped the same way by filterButton.
    */
   public SortOrder filterOrder;
   /**
    * Time strings such as "00:03" set by the duration buttons. null means that side of the range
    * has no bound.
    */
   public String startTime;
   public String endTime;
   /**
    * Leading icon on filterButton, kept there while only its tint changes.
    */
   public Drawable sortIcon;

   /**
    * Each button gets its own listener with an option index 0 to 4, and that index picks the time
    * range in DurationClickListener.
    */
   public final void setupRadioButtons(View view) {
      RadioButton radioButton = view.findViewById(R.id.rbByDate);
      DurationClickListener listener = new DurationClickListener(this, radioButton, 0);
      radioButton.setOnClickListener(listener);
      radioButton = view.findViewById(R.id.rbByRating);
      listener = new DurationClickListener(this, radioButton, 1);
      radioButton.setOnClickListener(listener);
      radioButton = view.findViewById(R.id.rbByBest);
      listener = new DurationClickListener(this, radioButton, 2);
      radioButton.setOnClickListener(listener);
      radioButton = view.findViewById(R.id.rbByWeek);
      listener = new DurationClickListener(this, radioButton, 3);
      radioButton.setOnClickListener(listener);
      radioButton = view.findViewById(R.id.rbByMonth);
      listener = new DurationClickListener(this, radioButton, 4);
      radioButton.setOnClickListener(listener);
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
      View view = inflater.inflate(R.layout.fragment_feature, group, false);

      // An exception anywhere in this block goes to reportErrorDialog, and the inflated view is
      // still returned with any fields after the failing step left unset.
      try {
         this.sortIcon = this.getResources().getDrawable(R.drawable.ic_time);
         this.sortAscIcon = this.getResources().getDrawable(R.drawable.ic_sort_asc);
         this.sortDescIcon = this.getResources().getDrawable(R.drawable.ic_sort_desc);
         this.filterAscIcon = this.getResources().getDrawable(R.drawable.ic_sort_asc);
         this.filterDescIcon = this.getResources().getDrawable(R.drawable.ic_sort_desc);
         this.recyclerView = view.findViewById(R.id.ringtoneList);
         this.recyclerView.setHasFixedSize(true);
         LinearLayoutManager layoutManager = new LinearLayoutManager(this.getActivity());
         this.recyclerView.setLayoutManager(layoutManager);
         this.optionsLayout = view.findViewById(R.id.filter_options);
         this.clearButton = view.findViewById(R.id.filter_toggle);
         this.enableSwitch = view.findViewById(R.id.explicit_switch);
         this.sortButton = view.findViewById(R.id.sort_name_button);
         this.filterButton = view.findViewById(R.id.duration_sort_button);
         // Both orders start at None so the first click on either sort button moves to Ascending.
         this.sortOrder = SortOrder.None;
         this.filterOrder = SortOrder.None;
         // The same listener class serves three buttons; the second argument selects which
         // behaviour each one gets.
         this.clearButton.setOnClickListener(new FeatureActionListener(this, 0));
         this.sortButton.setOnClickListener(new FeatureActionListener(this, 1));
         this.enableSwitch.setOnCheckedChangeListener(new CheckedChangeListener(this, 1));
         this.filterButton.setOnClickListener(new FeatureActionListener(this, 2));
         this.durationGroup = view.findViewById(R.id.duration_group);
         this.setupRadioButtons(view);
      } catch (Exception e) {
         this.reportErrorDialog("FeatureFragment:onCreateView - ", e);
      }

      // Runs whether or not the block above succeeded.
      AnalyticsTracker tracker = AnalyticsTracker.getInstance();
      tracker.loadNativeAds();
      return view;
   }

   @Override
   public final void onResume() {
      super.onResume();
      AppUtils.logScreenName((RingtoneAssignActivity)this.getActivity(), "featured", "Browse");
      // Every resume restores the default filter state that the panel toggle also produces: switch
      // off, no radio checked, no time bounds, filtering disabled.
      this.enableSwitch.setChecked(false);
      this.durationGroup.clearCheck();
      this.checkedId = 0;
      this.startTime = null;
      this.endTime = null;
      this.filterEnabled = false;
      // This reload still uses the sort orders from before the resume, since they are reset only
      // below; the reload at the end applies the reset values.
      this.reload();
      // Matches the None look of the name sort button: "A-Z", dimmed colorPrimaryDark text,
      // ascending icon.
      this.sortOrder = SortOrder.None;
      this.sortButton.setText("A-Z");
      this.sortButton.setTextColor(this.getResources().getColor(R.color.colorPrimaryDark));
      this.sortAscIcon.setColorFilter(this.getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.SRC_ATOP);
      this.sortButton.setCompoundDrawablesWithIntrinsicBounds((Drawable)null, (Drawable)null, this.sortAscIcon, (Drawable)null);
      // Matches the None look of the duration button: dimmed leading icon and dimmed ascending
      // trailing icon.
      this.filterOrder = SortOrder.None;
      this.sortIcon.setColorFilter(this.getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.SRC_ATOP);
      this.filterAscIcon.setColorFilter(this.getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.SRC_ATOP);
      this.filterButton.setCompoundDrawablesWithIntrinsicBounds(this.sortIcon, (Drawable)null, this.filterAscIcon, (Drawable)null);
      // The panel starts hidden, with the button label offering to show it.
      this.optionsVisible = false;
      this.optionsLayout.setVisibility(View.GONE);
      this.clearButton.setText(this.getActivity().getApplicationContext().getResources().getString(R.string.show_filter));
      this.reload();
   }

   /**
    * Each call creates a new adapter from the current field values instead of updating the old
    * one, so any field change becomes visible only after calling this.
    */
   public final void reload() {
      this.adapter = new RingtoneAdapter2((RingtoneAssignActivity)this.getActivity(), "feature", -1, null, this.startTime, this.endTime, this.filterEnabled, this.sortOrder, this.filterOrder, null);
      this.recyclerView.setAdapter(this.adapter);
      // Items are rebuilt after the adapter is attached to the RecyclerView.
      this.adapter.rebuildItems();
   }
}
