/*
 * Keeps RingtoneTabsFragment's pager in step while paging. Every scroll and selection callback
 * stops playback on the host activity. Selection also checks the network again and shows either
 * the pager or the offline message. Errors are logged under RingtoneTabsFragment's simple name and
 * not rethrown.
 */
package app.ringtone2;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.ringtone3.RingtoneAssignActivity;
import app.ui.AppUtils;

public final class TabPageChangeListener implements ViewPager.OnPageChangeListener {
  public final TextView emptyView;
  public final RingtoneTabsFragment owner;
  public final ViewPager pager;

  public TabPageChangeListener(RingtoneTabsFragment owner, ViewPager pager, TextView emptyView) {
    this.owner = owner;
    this.pager = pager;
    this.emptyView = emptyView;
  }

  @Override
  public final void onPageSelected(int position) {
    RingtoneTabsFragment fragment = this.owner;
    try {
      Context activity = fragment.getActivity();
      RingtoneAssignActivity assignActivity = (RingtoneAssignActivity) activity;
      // Playback stops before the new page is shown, so a tone from the previous page does not
      // keep playing.
      assignActivity.stopPlayback();

      View viewPager = this.pager;
      View emptyView = this.emptyView;

      Context pageChangeListener = fragment.getContext();
      boolean isNetworkAvailable = AppUtils.isNetworkAvailable(pageChangeListener);
      // Same rule as at creation: without network only the offline message is visible.
      if (!isNetworkAvailable) {
        viewPager.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
      } else {
        viewPager.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
      }
    } catch (Exception e) {
      String simpleName =
          RingtoneTabsFragment.class.getSimpleName();
      String message5 = simpleName;
      AppUtils.logError(e, message5, false);
    }
  }

  @Override
  public final void onPageScrollStateChanged(int state) {
    try {
      RingtoneAssignActivity activity =
          (RingtoneAssignActivity) this.owner.getActivity();
      activity.stopPlayback();
    } catch (Exception e) {

      String name = RingtoneTabsFragment.class.getSimpleName();
      AppUtils.logError(e, name, false);
    }
  }

  @Override
  public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    try {
      RingtoneAssignActivity activity =
          (RingtoneAssignActivity) this.owner.getActivity();
      activity.stopPlayback();
    } catch (Exception e) {

      String name = RingtoneTabsFragment.class.getSimpleName();
      AppUtils.logError(e, name, false);
    }
  }
}
