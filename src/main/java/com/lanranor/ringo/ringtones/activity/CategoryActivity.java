/*
 * Shows one ringtone category, chosen by an "id" intent extra or a "cat" link parameter, with
 * filter and sort controls, a banner ad and an ad-based reward gate. onCreate looks up views,
 * wires listeners, resets filters, starts the banner load and resolves any dynamic link.
 * loadCategory then fills the list through RingtoneAdapter2 for non-negative ids. Negative ids
 * hide the list container, may load a rewarded or interstitial ad, and either request storage
 * permission (-5) or start a MediaScanTask. In selection mode, back reports result 2, and a
 * returning request 5402 with any other result closes the screen.
 */
package com.lanranor.ringo.ringtones.activity;

import app.ringtone.ItemGroup;
import app.ringtone.RingtoneItem;

import callbacks.LinkSuccessCallback;

import app.ringtone2.CheckedChangeListener;
import app.ringtone2.PermissionResultHandler;

import callback.DialogCallback;

import handlers.LinkFailureHandler;

import mobileads.BannerAdView;
import mobileads.BannerAdRequest;
import mobileads.BannerAdSize;

import app.ui.AppUtils;

import app.ringtones.list.RingtoneAdapter;
import app.ringtones.list.RingtoneAdapter2;

import interstitial.InterstitialAdUnit;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanranor.ringo.ringtones.R;
import com.lanranor.ringo.ringtones.RingoApplication;
import com.google.android.gms.internal.ads.zzcbg;

import actionbar.ActionBarDelegate;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import toolbar.ToolbarState;

import app.lifecycle.LifecycleAdapter;

import events.Event;

import storage.ToneRegistry;

import app.ui2.CategoryAdLoadCallback;
import app.ui2.CategoryBannerAdListener;
import app.ui2.CategoryToolbarClickListener;
import app.ui2.MediaScanTask;
import app.ui2.CategoryDialogListener;
import app.ui2.CategoryRewardAdCallback;
import app.ui2.RadioFilterClickListener;

import app.ringtone3.RingtoneAssignActivity;

import sorting.SortOrder;

import app.ads.AnalyticsTracker;

import remoteconfig.RemoteConfig;

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;

import rewarded.RewardedAdUnit;

import adsupport.AdCallback;

/**
 * Ringtone Category Activity
 */
public class CategoryActivity extends DeeplinkEntrypointActivity implements DialogCallback {
    public static final int NO_CATEGORY;
    public RingtoneAdapter listAdapterHolder;
    public RecyclerView recyclerView;
    public RingtoneAdapter2 categoryAdapter;
    public LinearLayout listContainer;
    /**
     * Negative values take the ad-and-scan path in loadCategory, with -5 handled on its own; 0
     * gets the list path but no options menu.
     */
    public int categoryId;
    public View loadingView;
    public ProgressBar progressBar;
    public TextView titleText;
    public RewardedAdUnit rewardedAd;
    public Button nameSortButton;
    public Button dateSortButton;
    public RelativeLayout filterPanel;
    public Button resetButton;
    public Switch filterSwitch;
    public int sortOption = 0;
    /**
     * Read from remote config in onCreate. True selects rewarded ad units and RewardedAdUnit,
     * false selects interstitial ones. It is unboxed directly, so it has to be set before
     * loadCategory, loadRewardedAd or showRewardDialog run.
     */
    public Boolean rewardedCategoriesEnabled;
    public FrameLayout adContainer;
    public boolean contentUnlocked = false;
    /**
     * Guards showRewardDialog, so the dialog is built at most once per activity instance.
     */
    public boolean rewardDialogShown = false;
    public InterstitialAdUnit interstitialAd;
    public RadioGroup sortGroup;
    /**
     * Sort icons are loaded in onCreate; resetFilters tints the ones it places on the buttons.
     */
    public Drawable leftSortIcon;
    public Drawable rightSortIcon;
    public Drawable nameSortDescIcon;
    public Drawable sortIconEnd;
    public Drawable dateSortDescIcon;
    /**
     * Both pendingSortOrder and sortOrder start as SortOrder.None, are reset to it, and are both
     * passed to the adapter for non-negative categories.
     */
    public SortOrder pendingSortOrder;
    public boolean filterPanelVisible;
    /**
     * Null after resetFilters; passed unchanged to RingtoneAdapter2 together with minDuration.
     */
    public String maxDuration;
    public BannerAdView bannerAd;
    public boolean hideExplicit;
    public String minDuration;
    public SortOrder sortOrder;

    static {
        NO_CATEGORY = 0;
    }

    /**
     * Builds RingtoneItems for the device tones of the given RingtoneManager type and leaves out
     * any whose URI contains "external".
     */
    public static ArrayList loadRingtones(CategoryActivity activity, int type) {
        ArrayList list = new ArrayList();
        RingtoneManager manager = new RingtoneManager(activity);
        manager.setType(type);
        Cursor cursor = manager.getCursor();
        // Built-in tones are numbered downward from a negative base chosen by type
        int id;
        if (type == RingtoneManager.TYPE_RINGTONE) {
            id = -10000;
        } else if (type == RingtoneManager.TYPE_ALARM) {
            id = -40000;
        } else {
            id = -20000;
        }
        while (!cursor.isClosed() && cursor.moveToNext()) {
            // Column 1 of the RingtoneManager cursor is its title column.
            String string = cursor.getString(1);
            Uri ringtoneUri = manager.getRingtoneUri(cursor.getPosition());
            if (ringtoneUri.toString().contains("external")) {
                continue;
            }
            RingtoneItem item = new RingtoneItem(activity, string, ringtoneUri);
            item.toneId = id;
            item.type = type;
            list.add(item);
            // The id decreases only for kept rows, so skipped tones leave no gaps; for example,
            // the third kept ringtone gets -10002.
            id--;
        }
        return list;
    }

    @Override
    public final void proceed(boolean showAppOpenAd) {
        AppUtils.loggingEnabled = true;
        Context baseContext = getBaseContext();
        Event event = new Event(6);
        if (AppUtils.isNetworkAvailable(baseContext)) {
            RingoApplication.analyticsHelper.post(event);
        }
    }

    /**
     * Takes the category from a "cat" query parameter. A missing or non-numeric value leaves
     * categoryId as it was, so "?cat=abc" keeps the old id.
     */
    public final void readCategoryParam(Uri uri) {
        if (uri != null) {
            String queryParameter = uri.getQueryParameter("cat");
            if (queryParameter != null) {
                try {
                    categoryId = Integer.parseInt(queryParameter);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * API 33 and later ask for READ_MEDIA_AUDIO, while earlier levels ask for read and write
     * external storage. The result goes to PermissionResultHandler with code 6.
     */
    public final void requestStoragePermission() {
        String[] ss = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
        checkPermissions(Build.VERSION.SDK_INT >= 33 ? new String[]{"android.permission.READ_MEDIA_AUDIO"} : ss, new PermissionResultHandler(this, 6), false);
    }

    /**
     * Resolves the id and title, sets up the action bar and the list, then picks the list path or
     * the ad-gated path.
     */
    public final void loadCategory() {
        Intent intent = getIntent();
        // Title precedence runs from this default, to the registry group's title, to a "name"
        // extra, which wins whenever it is present.
        String string = getString(R.string.category_default_title);
        try {
            ItemGroup group = (ItemGroup) ToneRegistry.categories.get(intent != null ? intent.getIntExtra("id", categoryId) : categoryId);
            if (group != null) {
                string = group.title;
            }
        } catch (Exception e) {
            // A lookup that throws is only logged, and the default title is kept.
            AppUtils.logError(e, "Category", false);
        }
        if (intent != null) {
            // The intent's "id" extra replaces categoryId; the registry lookup above used the same id.
            categoryId = intent.getIntExtra("id", categoryId);
            if (intent.hasExtra("name")) {
                string = intent.getStringExtra("name");
            }
        }
        setTitle(string);
        if (getActionBarDelegate() != null) {
            ActionBarDelegate actionBar = getActionBarDelegate();
            ToolbarState toolbar = (ToolbarState) actionBar.decorToolbar;
            int flags = toolbar.displayOptions;
            actionBar.displayHomeAsUpSet = true;
            // Sets home-as-up without touching the other display bits, then adds show-home the
            // same way.
            toolbar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP | flags & ~ActionBar.DISPLAY_HOME_AS_UP);
            ToolbarState toolbar2 = (ToolbarState) getActionBarDelegate().decorToolbar;
            toolbar2.setDisplayOptions(toolbar2.displayOptions & ~ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_SHOW_HOME);
        }
        this.recyclerView = (RecyclerView) findViewById(R.id.list_recycler);
        // Tells RecyclerView that adapter changes do not change its own size, so it can skip
        // relayout of the view.
        this.recyclerView.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        this.recyclerView.setLayoutManager(manager);
        // Negative ids never build a list adapter here. The container is hidden and the options
        // menu is rebuilt, which leaves it empty because onCreateOptionsMenu needs a positive id.
        if (categoryId < 0) {
            this.listContainer.setVisibility(View.GONE);
            invalidateOptionsMenu();
            if (categoryId == -5) {
                // The unit id follows the ad type: the rewarded special unit when rewarded
                // categories are on, the interstitial special unit otherwise.
                String adUnitId = !rewardedCategoriesEnabled.booleanValue() ? getString(R.string.interstitial_special_ad_unit_id) : getString(R.string.rewarded_special_ad_unit_id);
                if (isRewardActive()) {
                    loadRewardedAd(adUnitId);
                } else {
                    // Without an active reward gate, -5 goes straight to the storage permission
                    // request.
                    requestStoragePermission();
                }
            } else {
                String adUnitId = !rewardedCategoriesEnabled.booleanValue() ? getString(R.string.interstitial_category_ad_unit_id) : getString(R.string.rewarded_category_ad_unit_id);
                if (isRewardActive()) {
                    loadRewardedAd(adUnitId);
                }
                // The scan runs whether or not an ad is loading, with the id made positive; for
                // example, -3 is passed as 3.
                new MediaScanTask(this, 1).execute(new Integer[]{Integer.valueOf(categoryId * -1)});
            }
            // Each branch shows something only when the matching ad field is already set. Right
            // after loadRewardedAd both fields may still be null, and then nothing is shown here.
            if (isRewardActive()) {
                if (!rewardedCategoriesEnabled && interstitialAd != null) {
                    showRewardDialog();
                } else if (rewardedAd != null) {
                    // The loading dialog shows the remote ad_reward_message and reports back
                    // through this activity as its DialogCallback.
                    AppUtils.showLoadingDialog(this, RemoteConfig.getInstance().getString("ad_reward_message"), this);
                }
            } else {
                // With no reward gate, the loading view is hidden at once.
                loadingView.setVisibility(View.GONE);
            }
        } else {
            listContainer.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
            // The adapter takes the current filter fields (durations, explicit flag and both sort
            // orders), which onCreate has already reset through resetFilters; rebuildItems then
            // fills it.
            RingtoneAdapter2 adapter = categoryAdapter = new RingtoneAdapter2(this, "category", categoryId, null, minDuration, maxDuration, hideExplicit, sortOrder, pendingSortOrder, null);
            recyclerView.setAdapter(adapter);
            categoryAdapter.rebuildItems();
        }
    }

    /**
     * Returns every filter to its default and collapses the filter panel. It touches all the
     * filter views, icons and sortGroup, so it can run only after onCreate has looked them up.
     */
    public final void resetFilters() {
        filterSwitch.setChecked(false);
        sortGroup.clearCheck();
        sortOption = 0;
        minDuration = null;
        maxDuration = null;
        hideExplicit = false;
        SortOrder none = sortOrder = SortOrder.None;
        nameSortButton.setText("A-Z");
        nameSortButton.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        Drawable drawable = rightSortIcon;
        int color = getResources().getColor(R.color.colorPrimaryDark);
        // SRC_ATOP tints only the icon's opaque pixels with colorPrimaryDark.
        PorterDuff.Mode mode = PorterDuff.Mode.SRC_ATOP;
        drawable.setColorFilter(color, mode);
        nameSortButton.setCompoundDrawablesWithIntrinsicBounds(null, null, rightSortIcon, null);
        pendingSortOrder = none;
        leftSortIcon.setColorFilter(getResources().getColor(R.color.colorPrimaryDark), mode);
        sortIconEnd.setColorFilter(getResources().getColor(R.color.colorPrimaryDark), mode);
        // The date button gets the time icon at its start and an ascending icon at its end.
        dateSortButton.setCompoundDrawablesWithIntrinsicBounds(leftSortIcon, null, sortIconEnd, null);
        filterPanelVisible = false;
        filterPanel.setVisibility(View.GONE);
        // The button text goes back to the "show filter" string because the panel is now hidden.
        resetButton.setText(getResources().getString(R.string.show_filter));
    }

    /**
     * Sizes the banner to the container width, or to the window width when the container has not
     * been laid out yet and reports 0.
     */
    public final void loadBannerAd() {
        bannerAd.setAdUnitId(RingtoneAssignActivity.instance.getString(R.string.banner_ad_unit_id));
        float containerWidth = adContainer.getWidth();
        int width;
        if (Build.VERSION.SDK_INT >= 30) {
            Rect bounds = getWindowManager().getCurrentWindowMetrics().getBounds();
            if (containerWidth == 0.0F) {
                width = bounds.width();
                containerWidth = width;
            }
        } else {
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            if (containerWidth == 0.0F) {
                width = metrics.widthPixels;
                containerWidth = width;
            }
        }
        // Pixels become density-independent units, truncated; for example, 1080 px at density
        // 2.625 gives 411.
        int adWidth = (int)(containerWidth / getResources().getDisplayMetrics().density);
        BannerAdSize anchoredSize = BannerAdSize.anchored;
        BannerAdSize adSize = zzcbg.zzc(this, adWidth, 50, 0);
        adSize.fluid = true;
        bannerAd.setAdSize(adSize);
        AdCallback callback = new AdCallback(9);
        BannerAdRequest request = new BannerAdRequest(callback);
        bannerAd.loadAd(request);
    }

    /**
     * Loads an interstitial or rewarded ad for the given unit, depending on
     * rewardedCategoriesEnabled. Both load callbacks wrap the same app.ads.AdCallback flow object.
     */
    public final void loadRewardedAd(String adUnitId) {
        app.ads.AdCallback flow = new app.ads.AdCallback(this, 2);
        if (!rewardedCategoriesEnabled) {
            AdCallback callback = new AdCallback(9);
            InterstitialAdUnit.load(this, adUnitId, new BannerAdRequest(callback), new CategoryAdLoadCallback(this, flow));
        } else {
            AdCallback callback = new AdCallback(9);
            RewardedAdUnit.load(this, adUnitId, new BannerAdRequest(callback), new CategoryRewardAdCallback(this, flow));
        }
    }

    /**
     * Gives each sort radio button a RadioFilterClickListener with its own code: ascending 0,
     * descending 1, date added 2, popular 3, like count 4.
     */
    public final void setupSortButtons() {
        RadioButton button = (RadioButton)findViewById(R.id.radio_sort_desc);
        button.setOnClickListener(new RadioFilterClickListener(this, button, 1));
        RadioButton button1 = (RadioButton)findViewById(R.id.radio_date_added);
        button1.setOnClickListener(new RadioFilterClickListener(this, button1, 2));
        RadioButton button2 = (RadioButton)findViewById(R.id.radio_popular_tones);
        button2.setOnClickListener(new RadioFilterClickListener(this, button2, 3));
        RadioButton button3 = (RadioButton)findViewById(R.id.radio_like_count);
        button3.setOnClickListener(new RadioFilterClickListener(this, button3, 4));
        RadioButton button4 = (RadioButton)findViewById(R.id.radio_sort_asc);
        button4.setOnClickListener(new RadioFilterClickListener(this, button4, 0));
    }

    /**
     * The gate is on when the remote flag is true and either no ad time is stored in ringoPrefs or
     * ad_reward_duration days have passed since LAST_DISPLAYED_ADS.
     */
    public final boolean isRewardActive() {
        boolean active = RemoteConfig.getInstance().getBoolean("ad_reward_active");
        boolean result = false;
        if (!active) {
            return false;
        }
        long lastDisplayed = getSharedPreferences("ringoPrefs", Context.MODE_PRIVATE).getLong("LAST_DISPLAYED_ADS", -1L);
        if (lastDisplayed == -1L) {
            return true;
        }
        // The comparison is strict. With a duration of 1 and a last display at time T, the gate
        // stays off until the clock passes T + 86,400,000 ms.
        return lastDisplayed + TimeUnit.DAYS.toMillis(RemoteConfig.getInstance().getLong("ad_reward_duration")) < System.currentTimeMillis() ? true : result;
    }

    /**
     * Builds a non-cancelable dialog with the remote ad_reward_message. The watch and cancel
     * buttons are added only in interstitial mode, which is the only mode in which loadCategory
     * calls this.
     */
    public final void showRewardDialog() {
        if (rewardDialogShown) {
            return;
        }
        // The flag is set before the dialog is built, so later calls return at once.
        rewardDialogShown = true;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.app_name));
        builder.setCancelable(false);
        builder.setMessage(RemoteConfig.getInstance().getString("ad_reward_message"));
        if (!rewardedCategoriesEnabled) {
            builder.setPositiveButton(R.string.watch_ad, new CategoryDialogListener(this, 0));
            builder.setNegativeButton(R.string.cancel, new CategoryDialogListener(this, 1));
        }
        builder.create().show();
    }

    @Override
    public final void showRewardedAd() {
        RewardedAdUnit ad = this.rewardedAd;
        if (ad != null) {
            ad.show(this, new LifecycleAdapter(this, 15));
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (selectionMode && requestCode == 5402 && resultCode != 2) {
            finish();
        }
    }

    @Override
    public final void onBackPressed() {
        // In selection mode, leaving with back reports result 2 to the caller.
        if (selectionMode) {
            setResult(2);
        }
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_category);
        leftSortIcon = getResources().getDrawable(R.drawable.ic_time);
        rightSortIcon = getResources().getDrawable(R.drawable.ic_sort_asc);
        nameSortDescIcon = getResources().getDrawable(R.drawable.ic_sort_desc);
        sortIconEnd = getResources().getDrawable(R.drawable.ic_sort_asc);
        dateSortDescIcon = getResources().getDrawable(R.drawable.ic_sort_desc);
        // Looked up outside the try, so it is set even if later setup throws.
        listContainer = (LinearLayout) findViewById(R.id.list_blank_container);
        try {
            loadingView = findViewById(R.id.loading_view);
            progressBar = (ProgressBar) findViewById(R.id.progress_bar);
            titleText = (TextView)findViewById(R.id.title_text);
            filterPanel = (RelativeLayout) findViewById(R.id.filter_panel);
            resetButton = (Button) findViewById(R.id.reset_button);
            filterSwitch = (Switch)findViewById(R.id.filter_switch);
            nameSortButton = (Button)findViewById(R.id.name_sort_button);
            dateSortButton = (Button)findViewById(R.id.date_sort_button);
            pendingSortOrder = sortOrder = SortOrder.None;
            resetButton.setOnClickListener(new CategoryToolbarClickListener(this, 0));
            rewardedCategoriesEnabled = RemoteConfig.getInstance().getBoolean("rewarded_categories_ad_type");
            nameSortButton.setOnClickListener(new CategoryToolbarClickListener(this, 1));
            filterSwitch.setOnCheckedChangeListener(new CheckedChangeListener(this, 3));
            dateSortButton.setOnClickListener(new CategoryToolbarClickListener(this, 2));
            sortGroup = (RadioGroup) findViewById(R.id.filter_radio_group);
            setupSortButtons();
            resetFilters();
            AnalyticsTracker.getInstance().loadNativeAds();
            if (AnalyticsTracker.getInstance().bannerActive) {
                adContainer = (FrameLayout)findViewById(R.id.category_banner_layout);
                BannerAdView bannerView = bannerAd = new BannerAdView(this);
                adContainer.addView(bannerView);
                // The banner container starts hidden, and its visibility is left to
                // CategoryBannerAdListener.
                adContainer.setVisibility(View.GONE);
                bannerAd.setAdListener(new CategoryBannerAdListener(this));
                loadBannerAd();
            }
            // If the base launch flow is already initialized, the dynamic link is read now.
            // Otherwise initOnce is called, and onInitialized performs the same lookup.
            if (initialized) {
                FirebaseDynamicLinks.getInstance().getDynamicLink(getIntent()).addOnSuccessListener(this, new LinkSuccessCallback(this, 4)).addOnFailureListener(this, new LinkFailureHandler(this, 4));
            } else {
                initOnce();
            }
        } catch (Exception e) {
            // A setup failure is shown in an error dialog, and the selection-mode styling and
            // header update below still run.
            showErrorDialog(getLocalClassName() + ":onCreate - Exception: ", e);
        }
        // Selection mode is marked by giving the action bar the selection_bar color.
        if (getActionBarDelegate() != null && selectionMode) {
            ActionBarDelegate actionBar = getActionBarDelegate();
            ColorDrawable drawable = new ColorDrawable(getResources().getColor(R.color.selection_bar));
            actionBar.container.setPrimaryBackground(drawable);
        }
        updateHeader();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // The share and settings actions exist only for positive category ids outside selection
        // mode.
        if (categoryId > 0 && !selectionMode) {
            getMenuInflater().inflate(R.menu.menu_category, menu);
            return true;
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent is stored first, so the dynamic link lookup reads it and not the one that
        // started the activity.
        setIntent(intent);
        if (initialized) {
            FirebaseDynamicLinks.getInstance().getDynamicLink(getIntent()).addOnSuccessListener(this, new LinkSuccessCallback(this, 4)).addOnFailureListener(this, new LinkFailureHandler(this, 4));
        } else {
            initOnce();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_share_category) {
            // Shares the current category id together with the title shown in the action bar.
            shareToneDetails(categoryId, getTitle().toString());
            return true;
        } else if (item.getItemId() == R.id.action_settings) {
            // The settings item only closes this screen.
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        AppUtils.logScreenName(this, "CategoryDetails", "CategoryDetails");
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Playback stops before the back handling, which also sets result 2 in selection mode.
        stopPlayback();
        onBackPressed();
        return true;
    }

    @Override
    public final void onInitialized() {
        // Reads the dynamic link from the current intent; success and failure go to listeners
        // created with code 4.
        FirebaseDynamicLinks.getInstance().getDynamicLink(getIntent()).addOnSuccessListener(this, new LinkSuccessCallback(this, 4)).addOnFailureListener(this, new LinkFailureHandler(this, 4));
    }
}
