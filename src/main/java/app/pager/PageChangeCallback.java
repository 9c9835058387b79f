package app.pager;

/**
 * Receives scroll, selection and scroll-state notices; onPageScrolled takes a float position
 * first.
 */
public interface PageChangeCallback {

    void onPageScrolled(float position, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
