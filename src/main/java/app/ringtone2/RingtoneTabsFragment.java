/*
 * Online tab screen with categories, featured and popular pages in a TabPagerAdapter. When no
 * network is found, the pager is hidden and an offline message is shown. Network is checked at
 * creation and again on each page selection through TabPageChangeListener, which also stops
 * playback. The instance is retained across configuration changes. The featured and popular titles
 * come from Firebase Remote Config keys.
 */
package app.ringtone2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.ringtone3.ActivityBase;
import app.ringtones.R;
import app.ui.AppUtils;

public class RingtoneTabsFragment extends ActivityBase {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance keeps this fragment object, and its fields, when the activity is
        // recreated.
        setRetainInstance(true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.ringtone_tab_fragment, container, false);

        try {

            ViewPager viewPager = v.findViewById(R.id.viewpager);
            TextView emptyView = v.findViewById(R.id.offlineMessage);
            // The message starts hidden, and the network check below then sets both views.
            emptyView.setVisibility(View.GONE);
            setupTabs(viewPager);

            TabLayout tabLayout = v.findViewById(R.id.tabs);
            tabLayout.setupWithViewPager(viewPager);

            Context context = getContext();
            boolean available = AppUtils.isNetworkAvailable(context);

            // Pager and message are always in opposite states: no network shows only the message,
            // and network shows only the pager.
            if (!available) {
                viewPager.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                viewPager.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            }

            viewPager.addOnPageChangeListener(new TabPageChangeListener(this,viewPager,emptyView));
            Bundle arguments = getArguments();

            // The index follows setupTabs order: 0 categories, 1 featured, 2 popular.
            if (arguments != null && arguments.containsKey("selected_tab")) {
                int selectedTab = arguments.getInt("selected_tab");
                viewPager.setCurrentItem(selectedTab);
            }

        } catch (Exception e) {
            reportError(e);
        }

        return v;
    }

    public final void setupTabs(ViewPager viewPager) {
        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager());

        CategoriesFragment categoriesFragment = new CategoriesFragment();
        String categories = getString(R.string.browse_category_label);
        adapter.fragments.add(categoriesFragment);
        adapter.titles.add(categories);

        FeatureFragment3 featuredFragment = new FeatureFragment3();
        // The title is read when tabs are built, so a later config change shows only after the
        // tabs are rebuilt.
        String featured_label = FirebaseRemoteConfig.getInstance().getString("featured_tab_title");
        adapter.fragments.add(featuredFragment);
        adapter.titles.add(featured_label);

        FeatureFragment popularFragment = new FeatureFragment();
        String popular_label = FirebaseRemoteConfig.getInstance().getString("popular_tab_tile");
        adapter.fragments.add(popularFragment);
        adapter.titles.add(popular_label);


        viewPager.setAdapter(adapter);
    }
}
