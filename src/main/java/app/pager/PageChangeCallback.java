/*
 * Page-change listener whose three-argument scroll call drops the int position and passes only the
 * offset and pixels to the two-argument form.
 */
package app.pager;

import androidx.viewpager.widget.ViewPager;

public interface PageChangeCallback extends ViewPager.OnPageChangeListener {

    void onPageScrolled(float position, int positionOffsetPixels);

    default void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        onPageScrolled(positionOffset, positionOffsetPixels);
    }

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
