/*
 * Runs the app's main screen, where a bottom navigation bar swaps one fragment into content_frame,
 * along with the overflow menu. onCreate wires the bar to this activity and starts initOnce. It
 * also forwards any "link" or "external" extras as view intents. When launched with the
 * ringtone-picker action, it enters selection mode, hides the fourth item and opens the first tab.
 * navigateToMenuItem and navigateToTab each build a fragment, set the toolbar title, log the
 * screen and pass the fragment to showFragment. currentTabName is shared state that the navigation
 * methods and onResume all log.
 */
package com.lanranor.ringo.ringtones.activity;

import app.ringtone2.RingtoneFragment;
import app.ringtone2.SearchFragment;
import app.ringtone2.RingtoneTabsFragment;
import app.ringtone2.FeatureFragment2;

import init.InitializationListener;

import navigation.NavigationListener;

import app.ui.AppUtils;

import viewcompat.ViewHelper;

import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.lanranor.ringo.ringtones.R;
import com.lanranor.ringo.ringtones.RingoApplication;
import com.google.android.gms.internal.consent_sdk.zza;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.pager.PagerFragmentManager;
import support.FragmentTransactionRecord;

import compat.DecorActionBar;

import consent.PrivacyOptionsStatus;

import widgets.ToolbarWrapper;

import app.ui2.DeeplinkLoadCallback;
import app.ui2.DeeplinkCompleteListener;
import listeners.PrivacyFormListener;

import app.ringtone3.ActivityBase;
import app.ringtone3.RingtoneAssignActivity;

import storage.ToneRegistry;

import app.ads.AnalyticsTracker;
import app.ads.AdsInitState;

public class MainActivity extends DeeplinkEntrypointActivity implements NavigationListener, InitializationListener {
    /**
     * Static copy of the creating intent, overwritten by each new instance in onCreate.
     */
    public static Intent initialIntent;
    public BottomNavigationView bottomNavigation;
    /**
     * Screen name sent to logScreenName; navigateToMenuItem changes it only for ids it recognises.
     */
    public String currentTabName = "Browse";

    /**
     * Turns a "tab" query value of the form "N" or "N-M" into zero-based {tab, sub-tab} indices.
     * For example, "tab=2-3" gives {1, 2} and "tab=2" gives {1, 0}. A null uri, a missing
     * parameter or a non-numeric part falls back to {0, 0}, and parts after the second are
     * ignored.
     */
    public static int[] parseTabParameter(Uri uri) {
        if (uri != null) {
            String tabParam = uri.getQueryParameter("tab");
            if (tabParam != null) {
                try {
                    String[] indices = tabParam.split("-");
                    int[] tabIndices = new int[2];
                    // Subtracting one turns the one-based link value into a menu index.
                    tabIndices[0] = Integer.parseInt(indices[0]) - 1;
                    // Without a second part the sub-tab stays 0, which navigateToTab treats as
                    // opening the tab itself.
                    if (indices.length > 1) {
                        tabIndices[1] = Integer.parseInt(indices[1]) - 1;
                    }
                    return tabIndices;
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        return new int[]{0, 0};
    }

    /**
     * Both branches require AppUtils.isAppOpenAdActive() and skip ringtone-picker launches,
     * because onCreate handles that action with its own true-flagged calls. On first launch,
     * DeeplinkCompleteListener continues with false only after a Remote Config fetch completes; on
     * later launches proceed(false) runs at once.
     */
    @Override
    public final void handleDeeplink() {
        if (AppUtils.isFirstLaunch(getApplicationContext())) {
            if (AppUtils.isAppOpenAdActive()) {
                if (getIntent().getAction() == null ||
                        !getIntent().getAction().equals(RingtoneManager.ACTION_RINGTONE_PICKER)) {
                    FirebaseRemoteConfig.getInstance().fetch().addOnCompleteListener(new DeeplinkCompleteListener(this, false));
                }
            }
        } else if (AppUtils.isAppOpenAdActive()) {
            if (getIntent().getAction() == null ||
                    !getIntent().getAction().equals(RingtoneManager.ACTION_RINGTONE_PICKER)) {
                proceed(false);
            }
        }
    }

    /**
     * Opens the first tab unless the intent has EXTRA_RINGTONE_TYPE without the picker action. In
     * that case {3, 0} is passed on, which runs navigateToMenuItem on the fourth item.
     */
    public final void selectInitialTab() {
        if (getIntent() == null || !getIntent().hasExtra(RingtoneManager.EXTRA_RINGTONE_TYPE)
                || RingtoneManager.ACTION_RINGTONE_PICKER.equals(getIntent().getAction())) {
            navigateToMenuItem(bottomNavigation.getMenu().getItem(0));
            bottomNavigation.setSelectedItemId(R.id.menu_item_browse);
        } else {
            navigateToTab(new int[]{3, 0});
        }
    }

    /**
     * Replaces the content of content_frame with the given fragment and returns true. A null
     * fragment (from an unmatched menu id) returns false, and so does any exception during the
     * transaction, after it has been printed and sent to AppUtils.logError.
     */
    public final boolean showFragment(ActivityBase fragment) {
        if (fragment != null) {
            try {
                PagerFragmentManager fragmentManager = getFragmentManagerCompat();
                FragmentTransactionRecord fragmentTransaction = new FragmentTransactionRecord(fragmentManager);
                fragmentTransaction.replace(R.id.content_frame, fragment);
                fragmentTransaction.commit(true);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                AppUtils.logError(e, "ERROR Loading Fragment", true);
            }
        }
        return false;
    }

    /**
     * Stops playback, maps the item id to a fragment and title, updates currentTabName, sets the
     * toolbar title, logs the screen and returns showFragment's result. Home and ringtones both
     * build RingtoneFragment: Home passes selected_tab 1, while ringtones passes no arguments.
     */
    public final boolean navigateToMenuItem(MenuItem item) {
        stopPlayback();
        String screenName = getString(R.string.app_name_short);
        ActivityBase eFragment = null;
        switch (item.getItemId()) {
            case R.id.menu_item_browse:
                currentTabName = "Browse";
                screenName = getString(R.string.browse);
                eFragment = new RingtoneTabsFragment();
                break;
            case R.id.menu_item_home:
                currentTabName = "Home";
                screenName = getString(R.string.tab_device_home);
                Bundle bundle = new Bundle();
                bundle.putInt("selected_tab", 1);
                eFragment = new RingtoneFragment();
                eFragment.setArguments(bundle);
                break;
            case R.id.menu_item_favorites:
                currentTabName = "Favorites";
                screenName = getString(R.string.favorites);
                eFragment = new FeatureFragment2();
                break;
            case R.id.menu_item_ringtones:
                currentTabName = "ringtones";
                screenName = getString(R.string.tab_device_home);
                eFragment = new RingtoneFragment();
                break;
            case R.id.menu_item_search:
                currentTabName = "Search";
                screenName = getString(R.string.search);
                eFragment = new SearchFragment();
                break;
            // An unknown id leaves the fragment null: the title becomes the short app name,
            // currentTabName keeps its old value and showFragment returns false.
            default:
                break;
        }
        DecorActionBar actionBar = getActionBarCompat();
        if (actionBar != null) {
            // set the title on the toolbar (display option 8 shows the title)
            ToolbarWrapper toolbarWrapper = (ToolbarWrapper) actionBar.decorToolbar;
            toolbarWrapper.titleSet = true;
            toolbarWrapper.title = screenName;
            // The title is stored on the wrapper even when the title display bit is off; it is
            // only drawn when that bit is set.
            if ((toolbarWrapper.displayOptions & ActionBar.DISPLAY_SHOW_TITLE) != 0) {
                Toolbar toolbar = toolbarWrapper.toolbar;
                toolbar.setTitle(screenName);
                // titleSet was set true just above, so this check always passes here.
                if (toolbarWrapper.titleSet) {
                    ViewHelper.setPaneTitle(toolbar.getRootView(), screenName);
                }
            }
        }
        AppUtils.logScreenName(this, currentTabName, "Main");
        return showFragment(eFragment);
    }

    /**
     * Selects bottom item tabIndices[0]. When the sub-tab is above 0, it builds the fragment
     * itself with selected_tab set to that sub-tab, so the chosen page opens. Index 0 gets
     * RingtoneTabsFragment titled Browse; any other index gets RingtoneFragment with the
     * device-home title. For example, {1, 2} opens RingtoneFragment with selected_tab 2, while {3,
     * 0} simply runs navigateToMenuItem on the fourth item.
     */
    public final void navigateToTab(int[] tabIndices) {
        MenuItem menuItem = bottomNavigation.getMenu().getItem(tabIndices[0]);
        bottomNavigation.setSelectedItemId(menuItem.getItemId());
        if (tabIndices[1] > 0) {
            ActivityBase eFragment = null;
            String screenName = "";
            if (tabIndices[0] == 0) {
                // browse
                Bundle bundle = new Bundle();
                bundle.putInt("selected_tab", tabIndices[1]);
                eFragment = new RingtoneTabsFragment();
                eFragment.setArguments(bundle);
                screenName = getString(R.string.browse);
            } else {
                Bundle bundle = new Bundle();
                bundle.putInt("selected_tab", tabIndices[1]);
                eFragment = new RingtoneFragment();
                eFragment.setArguments(bundle);
                screenName = getString(R.string.tab_device_home);
            }

            DecorActionBar actionBar = getActionBarCompat();
            if (actionBar != null) {
                // set the title on the toolbar (display option 8 shows the title)
                ToolbarWrapper toolbarWrapper = (ToolbarWrapper) actionBar.decorToolbar;
                toolbarWrapper.titleSet = true;
                toolbarWrapper.title = screenName;
                if ((toolbarWrapper.displayOptions & ActionBar.DISPLAY_SHOW_TITLE) != 0) {
                    Toolbar toolbar = toolbarWrapper.toolbar;
                    toolbar.setTitle(screenName);
                    if (toolbarWrapper.titleSet) {
                        ViewHelper.setPaneTitle(toolbar.getRootView(), screenName);
                    }
                }
            }
            // currentTabName is not updated on this path, so the logged name is whatever was set
            // before.
            AppUtils.logScreenName(this, currentTabName, "Main");
            showFragment(eFragment);
        } else {
            navigateToMenuItem(menuItem);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // In selection mode, any result for request 5402 other than result code 2 closes this
        // activity.
        if (selectionMode) {
            if (requestCode == 5402) {
                if (resultCode != 2) {
                    finish();
                }
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // Stops any tone preview before the default back handling.
        stopPlayback();
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The layout must be in place before the bottom bar, the action bar and item 3's
        // visibility are used below.
        super.onCreate(savedInstanceState);
        initialIntent = getIntent();
        // Publishes this instance through a static field of RingtoneAssignActivity.
        RingtoneAssignActivity.mainActivity = this;
        setContentView(R.layout.activity_main);

        // Errors in this setup are logged without stopping the rest of onCreate.
        try {
            bottomNavigation = findViewById(R.id.bottom_navigation);
            bottomNavigation.setOnNavigationItemSelectedListener(this);
            initOnce();
        } catch (Exception e) {
            AppUtils.logError(e, getLocalClassName() + ":onCreate - Exception: ", false);
        }

        if (getIntent() != null) {
            // The "link" extra is re-sent as ACTION_VIEW with CLEAR_TOP and limited to this app's
            // package, so one of this app's own activities opens it.
            if (getIntent().hasExtra("link")) {
                String link = getIntent().getStringExtra("link");
                Intent to = new Intent(Intent.ACTION_VIEW);
                to.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                to.setData(Uri.parse(link));
                to.setPackage(getApplication().getPackageName());
                startActivity(to);
            }

            // The "external" extra is opened as a browsable view intent; with component and
            // selector cleared, the system resolves any matching handler.
            if (getIntent().hasExtra("external")) {
                String external = getIntent().getStringExtra("external");
                Intent to = new Intent(Intent.ACTION_VIEW);
                to.addCategory(Intent.CATEGORY_BROWSABLE);
                to.setComponent(null);
                to.setSelector(null);
                to.setData(Uri.parse(external));
                startActivity(to);
            }

            if (getIntent().getAction() != null) {
                if (getIntent().getAction().equals(RingtoneManager.ACTION_RINGTONE_PICKER)) {
                    // getReferrer needs API 22, so the calling app's host is logged only from that
                    // level up.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                        Bundle params = new Bundle();
                        params.putString("external_app_name", getReferrer().getHost());
                        AppUtils.logEvent(this, "external_app_request", params);
                    }
                    // On first launch, DeeplinkCompleteListener continues with true after the
                    // Remote Config fetch. Otherwise the current app_open_ad_active value decides
                    // whether proceed(true) runs now.
                    if (AppUtils.isFirstLaunch(getApplicationContext())) {
                        FirebaseRemoteConfig.getInstance().fetch().addOnCompleteListener(new DeeplinkCompleteListener(this, true));
                    } else {
                        if (FirebaseRemoteConfig.getInstance().getBoolean("app_open_ad_active")) {
                            proceed(true);
                        }
                    }

                    // Selection mode marks the request as coming from another app, hides the
                    // fourth item and opens the first tab with no sub-tab.
                    selectionMode = true;
                    selectionTarget = "SELECTION_TARGET_FROMEXTERNALAPP";
                    bottomNavigation.getMenu().getItem(3).setVisible(false);
                    navigateToTab(new int[]{0, 0});
                }
            }
        }

        // Applied on every launch, so the fourth item is shown whenever selection mode is off.
        bottomNavigation.getMenu().getItem(3).setVisible(!selectionMode);

        AnalyticsTracker.getInstance().loadNativeAds();

        DecorActionBar actionBar = getActionBarCompat();
        if (actionBar != null) {
            // set the title on the toolbar (display option 8 shows the title)
            String title = actionBar.context.getString(R.string.app_name_short);
            ToolbarWrapper toolbarWrapper = (ToolbarWrapper) actionBar.decorToolbar;
            toolbarWrapper.titleSet = true;
            toolbarWrapper.title = title;
            if ((toolbarWrapper.displayOptions & ActionBar.DISPLAY_SHOW_TITLE) != 0) {
                Toolbar toolbar = toolbarWrapper.toolbar;
                toolbar.setTitle(title);
                if (toolbarWrapper.titleSet) {
                    ViewHelper.setPaneTitle(toolbar.getRootView(), title);
                }
            }
        }
        updateHeader();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // In selection mode menu_main is not inflated and the superclass decides; otherwise the
        // app's menu is shown.
        if (selectionMode) {
            return super.onCreateOptionsMenu(menu);
        } else {
            MenuInflater inflater = getMenuInflater();
            inflater.inflate(R.menu.menu_main, menu);
            return true;
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Any exception, such as no activity to handle an intent, goes to showError. The method
        // returns true for every id, matched or not.
        try {
            String appName = getResources().getString(R.string.app_name_short);
            String packageName = getApplication().getPackageName();
            switch (item.getItemId()) {
                case R.id.action_home:
                    Uri uri = Uri.parse("http://studio.example?app=ringo&org=contact#contact");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                    break;

                case R.id.cancel:
                    finish();
                    break;

                case R.id.action_gdpr:
                    zza.zza(this).zzc().zze(this, new PrivacyFormListener());
                    break;

                case R.id.action_suggestion:
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                            "http://studio.example/support.html?app=ringo&org=help"));
                    startActivity(intent);
                    break;

                case R.id.action_privacy_policy:
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                            "http://studio.example/privacy-policy.html"));
                    startActivity(intent);
                    break;

                case R.id.action_settings:
                    showFirstUseDialog(0, false);
                    break;

                case R.id.action_share:
                    intent = new Intent(android.content.Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(android.content.Intent.EXTRA_SUBJECT, appName);
                    // The store link is built from the runtime package name, so it follows the
                    // installed package.
                    String shareText = getString(R.string.try_this_app) + " " + appName
                            + " from: https://play.google.com/store/apps/details?id=" + packageName;
                    intent.putExtra(android.content.Intent.EXTRA_TEXT, shareText);
                    startActivity(Intent.createChooser(intent, getString(R.string.share_via)));
                    break;

                case R.id.action_about:
                    startActivity(new Intent(this, AboutActivity.class));
                    break;
            }
        } catch (Exception e) {
            showError(e);
        }
        return true;
    }

    @Override
    public final void onPointerCaptureChanged(boolean hasCapture) {
        System.out.println("onPointerCaptureChanged");
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        // The privacy item is shown only when consent information reports REQUIRED. The consent
        // object is created on first use into the shared AdsInitState field from the application
        // instance, and later calls reuse it. Without menu_main the item is absent, and returning
        // false keeps the menu from being shown.
        MenuItem menuPrivacyOptions = menu.findItem(R.id.action_gdpr);
        if (menuPrivacyOptions != null) {
            if (AdsInitState.consentInformation == null) {
                AdsInitState.consentInformation = zza.zza(RingoApplication.instance).zzb();
            }
            menuPrivacyOptions.setVisible(AdsInitState.consentInformation
                    .getPrivacyOptionsRequirementStatus() == PrivacyOptionsStatus.REQUIRED);
            return true;
        }
        return false;
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    @Override
    public final void onResume() {
        // Logs the current tab each time the screen returns, then sets the window to resize for
        // the soft keyboard; a failure there is only logged.
        super.onResume();
        AppUtils.logScreenName(this, currentTabName, "Main");
        try {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        } catch (Exception e) {
            AppUtils.logError(e, getLocalClassName() + ":onResume - Exception: ", false);
        }
    }

    @Override
    public final void onInitialized() {
        try {
            // Without a network, a tab is chosen at once. The tone registry load with
            // DeeplinkLoadCallback runs in both cases, and any exception goes to showError.
            if (!AppUtils.isNetworkAvailable(getBaseContext())) {
                selectInitialTab();
            }
            ToneRegistry.load(this,
                    new DeeplinkLoadCallback(this, 1));
        } catch (Exception e) {
            showError(e);
        }
    }
}
