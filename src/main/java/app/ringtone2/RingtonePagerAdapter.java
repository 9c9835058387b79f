/*
 * Pager adapter backed by two parallel lists that the caller fills: fragments gives the page count
 * and the page at each position, and titles the tab title at the same index. Both lists must stay
 * in the same order, and titles must be at least as long as fragments.
 */
package app.ringtone2;

import java.util.ArrayList;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public final class RingtonePagerAdapter extends FragmentPagerAdapter {
   public final ArrayList fragments = new ArrayList<>();
   public final ArrayList titles = new ArrayList<>();

   public RingtonePagerAdapter(FragmentManager manager) {
      super(manager);
   }

   @Override
   public final int getCount() {
      return this.fragments.size();
   }

   @Override
   public final Fragment getItem(int position) {
      return (Fragment)this.fragments.get(position);
   }

   @Override
   public final CharSequence getPageTitle(int position) {
      return (CharSequence)this.titles.get(position);
   }
}
