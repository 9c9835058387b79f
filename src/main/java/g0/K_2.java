package g0;

import androidx.fragment.app.Fragment;

import app.pager.TabPagerAdapter;

/**
 * Fragment pager adapter under its short names: c() count, d(int) title, g(int) fragment.
 */
public abstract class K_2 extends TabPagerAdapter {
    public K_2(G_2 manager) {
        super(manager);
    }

    public abstract int c();

    public abstract CharSequence d(int position);

    public abstract p_2 g(int position);

    @Override
    public final int getCount() {
        return c();
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return d(position);
    }

    @Override
    public final Fragment getItem(int position) {
        return g(position);
    }
}
