package app.pager;

import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Fragment pager adapter over the manager a PagerFragmentManager holds.
 */
public abstract class TabPagerAdapter extends FragmentPagerAdapter {
    public TabPagerAdapter(PagerFragmentManager manager) {
        super(manager.manager);
    }
}
