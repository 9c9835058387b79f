/*
 * Forwards data-set events to one of four targets picked by kind: 0 ViewPager, 1
 * CursorListAdapter, 2 TabLayout, any other ListPopup. The pager and tab targets get the same call
 * for both events. The cursor adapter records validity before notifying. The popup is re-shown on
 * change only if it is open, and dismissed on invalidation.
 */
package app.pager;

import android.database.DataSetObserver;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import cursor.CursorListAdapter;
import popup.ListPopup;

public final class AdapterObserver extends DataSetObserver {
    public final Object target;
    public final int kind;

    public AdapterObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged() {
        switch (kind) {
            case 0:
                ((ViewPager) target).f();
                return;
            case 1: {
                CursorListAdapter adapter = (CursorListAdapter) target;
                // dataValid is set before notifying, so observers reacting to the notification
                // already see the new state.
                adapter.dataValid = true;
                adapter.notifyDataSetChanged();
                return;
            }
            case 2:
                ((TabLayout) target).e();
                return;
            default: {
                ListPopup listPopup = (ListPopup) target;
                // A closed popup stays closed; show only refreshes one that is already open.
                if (listPopup.popup.isShowing()) {
                    listPopup.show();
                }
            }
        }
    }

    @Override
    public final void onInvalidated() {
        switch (kind) {
            case 0:
                ((ViewPager) target).f();
                return;
            case 1: {
                CursorListAdapter adapter = (CursorListAdapter) target;
                adapter.dataValid = false;
                adapter.notifyDataSetInvalidated();
                return;
            }
            case 2:
                ((TabLayout) target).e();
                return;
            default:
                ((ListPopup) target).dismiss();
        }
    }
}
