/*
 * Refreshes a page when it becomes selected by taking the fragment at that position from the
 * RingtonePagerAdapter's list and calling refresh. A wrong adapter or entry type, or an out of
 * range position, is logged instead of thrown.
 */
package app.ringtone2;

import androidx.viewpager.widget.ViewPager;

import app.pager.PageChangeCallback;
import app.ui.AppUtils;

public final class RingtonePageListener implements PageChangeCallback {
   public final ViewPager pager;

   public RingtonePageListener(ViewPager pager) {
      this.pager = pager;
   }

   @Override
   public final void onPageScrollStateChanged(int state) {
   }

   @Override
   public final void onPageScrolled(float offset, int offsetPixels) {
   }

   @Override
   public final void onPageSelected(int position) {
      try {
         ((RingtonePage)((RingtonePagerAdapter)this.pager.getAdapter()).fragments.get(position)).refresh();
      } catch (Exception e) {
         AppUtils.logError(e, "Ringtones Fragement: ", false);
      }
   }
}
