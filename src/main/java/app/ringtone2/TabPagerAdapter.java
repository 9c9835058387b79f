/*
 * Pager adapter backed by two parallel lists that the caller fills before setAdapter. Fragments
 * give the pages and the count, and titles give the tab label at the same index. The count is the
 * fragments list size, so titles needs at least as many entries or getPageTitle throws
 * IndexOutOfBoundsException.
 */
package app.ringtone2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public final class TabPagerAdapter extends FragmentPagerAdapter {
  public final ArrayList fragments = new ArrayList();
  public final ArrayList titles = new ArrayList();

  public TabPagerAdapter(FragmentManager fm) {
    super(fm);
  }

  @Override
  public final int getCount() {
    return this.fragments.size();
  }

  @Override
  public final CharSequence getPageTitle(int position) {
    return (CharSequence) this.titles.get(position);
  }

  @Override
  public final Fragment getItem(int position) {
    return (Fragment) this.fragments.get(position);
  }
}
