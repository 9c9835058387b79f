package app.ringtone2;

import java.util.ArrayList;

/**
 * Pager adapter whose titles must stay index-aligned with fragments, one title per fragment.
 */
public final class TabPagerAdapter extends g0.K_2 {
  public final ArrayList fragments = new ArrayList();
  public final ArrayList titles = new ArrayList();

  public TabPagerAdapter(g0.G_2 fm) {
    super(fm);
  }

  @Override
  public final int c() {
    return this.fragments.size();
  }

  @Override
  public final CharSequence d(int position) {
    // A position beyond the titles list throws, so both lists must grow together.
    return (CharSequence) this.titles.get(position);
  }

  @Override
  public final g0.p_2 g(int position) {
    return (g0.p_2) this.fragments.get(position);
  }
}
