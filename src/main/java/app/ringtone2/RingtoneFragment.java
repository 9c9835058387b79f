/*
 * Builds a three-tab pager of default, contact and saved ringtone pages with a
 * RingtonePagerAdapter. It links the pager to the TabLayout and adds a RingtonePageListener. When
 * the arguments carry "selected_tab", that page is shown and its refresh is called at once. The
 * refresh has its own try, so a failure there is logged while the view is still returned.
 */
package app.ringtone2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.ringtone3.ActivityBase;
import app.ringtones.R;
import app.ui.AppUtils;

public class RingtoneFragment extends ActivityBase {
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_ringtone, container, false);

        try {

            ViewPager viewPager = v.findViewById(R.id.viewpager);
            // The TabLayout below takes its tabs from the adapter installed here.
            setupTabs(viewPager);

            viewPager.addOnPageChangeListener(new RingtonePageListener(viewPager));

            TabLayout tabLayout = v.findViewById(R.id.tabs);
            tabLayout.setupWithViewPager(viewPager);

            Bundle arguments = getArguments();
            if (arguments != null) {
                if (arguments.containsKey("selected_tab")) {
                    int selectedTab = arguments.getInt("selected_tab");
                    // The index follows the order in setupTabs: 0 default, 1 contact, 2 saved. A
                    // value of 2 opens the saved page and calls its refresh.
                    viewPager.setCurrentItem(selectedTab);

                    // An index out of range or a page that is not a RingtonePage fails only this
                    // refresh, and it is logged without a dialog.
                    try{
                        RingtonePagerAdapter adapter = (RingtonePagerAdapter) viewPager.getAdapter();
                        RingtonePage page = (RingtonePage) adapter.fragments.get(selectedTab);
                        page.refresh();
                    }
                    catch (Exception e){
                        AppUtils.logError(e,"Ringtones Fragement: ", false);
                    }

                }
            }

        } catch (Exception e) {
            reportErrorDialog("RingtoneFragment:onCreateView - ", e);
        }

        return v;
    }

    public final void setupTabs(ViewPager viewPager) {

        // The child fragment manager is used because the pages are nested inside this fragment.
        RingtonePagerAdapter adapter = new RingtonePagerAdapter(getChildFragmentManager());

        RingtonePage fragment = new DefaultRingtonesFragment2();
        String title = getString(R.string.default_ringtones);
        // Fragments and titles are added in pairs, so index i in both lists describes the same
        // tab.
        adapter.fragments.add(fragment);
        adapter.titles.add(title);
        fragment = new ContactRingtonesFragment() ;
        title = getString(R.string.contact_ringtones);
        adapter.fragments.add(fragment);
        adapter.titles.add(title);
        fragment = new SavedRingtonesFragment();
        title = getString(R.string.saved_ringtons);
        adapter.fragments.add(fragment);
        adapter.titles.add(title);

        viewPager.setAdapter(adapter);
    }
}
