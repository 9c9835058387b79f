package app.ringtone2;

import java.util.ArrayList;

import app.pager.FragmentRef;
import app.pager.PagerFragmentManager;
import app.pager.TabPagerAdapter;

/**
 * The fragments and titles lists must stay the same length and in the same order; getCount uses
 * only fragments, so a shorter titles list throws in getPageTitle.
 */
public final class RingtonePagerAdapter extends TabPagerAdapter {
   public final ArrayList fragments = new ArrayList<>();
   public final ArrayList titles = new ArrayList<>();

   public RingtonePagerAdapter(PagerFragmentManager manager) {
      super(manager);
   }

   @Override
   public final int getCount() {
      return this.fragments.size();
   }

   @Override
   public final FragmentRef getItem(int position) {
      return (FragmentRef)this.fragments.get(position);
   }

   @Override
   public final CharSequence getPageTitle(int position) {
      return (CharSequence)this.titles.get(position);
   }
}
