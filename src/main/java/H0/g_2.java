package H0;

import androidx.viewpager.widget.ViewPager;

/**
 * Page change listener under its short names: a selected, b scroll state, c scrolled.
 */
public interface g_2 extends ViewPager.OnPageChangeListener {
    void a(int position);

    void b(int state);

    void c(float positionOffset, int positionOffsetPixels);

    @Override
    default void onPageSelected(int position) {
        a(position);
    }

    @Override
    default void onPageScrollStateChanged(int state) {
        b(state);
    }

    @Override
    default void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        c(positionOffset, positionOffsetPixels);
    }
}
