/*
 * Accessibility delegate for five kinds of target chosen by kind: 0 ViewPager, 1
 * MaterialButtonToggleGroup, 2 CheckableImageButton, 3 NavigationMenuItemView, any other k_2. Each
 * node-info branch first runs the platform delegate and then adds its own data: scroll state and
 * actions for the pager, a collection position for a grouped button, checkable and checked flags,
 * or a hint text. Events add pager scroll data and the checked flag for kind 2. Only the pager
 * handles actions itself.
 */
package app.pager;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.viewpager.widget.ViewPager;

import accessibility.AccessibilityDelegateBase;
import nodeinfo.ItemInfoSpec;
import nodeinfo.NodeInfo;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.datepicker.k_2;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.internal.NavigationMenuItemView;

public final class ViewAccessibilityDelegate extends AccessibilityDelegateBase {
    /**
     * Every branch casts target to the type its kind expects, so a mismatch throws
     * ClassCastException.
     */
    public final Object target;
    public final int kind;

    public ViewAccessibilityDelegate(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, NodeInfo info) {
        boolean scrollable = false;

        switch (kind) {
            case 0: {
                platformDelegate.onInitializeAccessibilityNodeInfo(host, info.info);
                info.setClassName(ViewPager.class.getName());
                ViewPager pager = (ViewPager) target;
                PagerAdapter pagerAdapter = pager.k;
                // Scrollable only with a count above one: a count of 1, or a null pager.k, gives
                // false.
                if (pagerAdapter != null && pagerAdapter.getCount() > 1) {
                    scrollable = true;
                }
                info.setScrollable(scrollable);
                // Offers action 4096 when the pager can scroll in direction 1 and 8192 for
                // direction -1, the same pair performAccessibilityAction handles.
                if (pager.canScrollHorizontally(1)) {
                    info.addAction(4096);
                }
                if (pager.canScrollHorizontally(-1)) {
                    info.addAction(8192);
                }
                return;
            }
            case 1: {
                platformDelegate.onInitializeAccessibilityNodeInfo(host, info.info);
                int styleRes = MaterialButtonToggleGroup.q;
                MaterialButtonToggleGroup group = (MaterialButtonToggleGroup) target;
                int index = -1;
                if (host instanceof MaterialButton) {
                    // Position among the buttons counted by the group, up to the host.
                    int visibleIndex = 0;
                    // Example: children [counted button, plain View, host] give index 1. A child
                    // that is not a MaterialButton, or for which group.c is false, does not
                    // advance the count.
                    for (int i = 0; i < group.getChildCount(); ++i) {
                        if (group.getChildAt(i) == host) {
                            index = visibleIndex;
                            break;
                        }
                        if (!(group.getChildAt(i) instanceof MaterialButton) || !group.c(i)) continue;
                        ++visibleIndex;
                    }
                }
                // The computed index goes in the fourth argument with host.u first. It stays -1 if
                // the host is not among the group's children.
                info.setCollectionItemInfo(ItemInfoSpec.obtain(((MaterialButton) host).u, 0, 1, index, 1));
                return;
            }
            case 2: {
                AccessibilityNodeInfo accessibilityNodeInfo = info.info;
                platformDelegate.onInitializeAccessibilityNodeInfo(host, accessibilityNodeInfo);
                CheckableImageButton checkableImageButton = (CheckableImageButton) target;
                // Copies the button's k and j flags; the kind 2 event branch sets checked from the
                // same j.
                accessibilityNodeInfo.setCheckable(checkableImageButton.k);
                accessibilityNodeInfo.setChecked(checkableImageButton.j);
                return;
            }
            case 3: {
                AccessibilityNodeInfo accessibilityNodeInfo = info.info;
                platformDelegate.onInitializeAccessibilityNodeInfo(host, accessibilityNodeInfo);
                accessibilityNodeInfo.setCheckable(((NavigationMenuItemView) target).D);
                return;
            }
            default: {
                platformDelegate.onInitializeAccessibilityNodeInfo(host, info.info);
                k_2 calendar = (k_2) target;
                // Picks one of two string resources by whether k0's visibility is 0.
                String string = calendar.k0.getVisibility() == 0 ? calendar.q(2131820825) : calendar.q(2131820823);
                info.setHintText(string);
            }
        }

    }

    @Override
    public void onInitializeAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        switch (kind) {
            case 0: {
                super.onInitializeAccessibilityEvent(view, accessibilityEvent);
                accessibilityEvent.setClassName(ViewPager.class.getName());
                ViewPager pager = (ViewPager) target;
                PagerAdapter adapter = pager.k;
                boolean scrollable = adapter != null && adapter.getCount() > 1;
                accessibilityEvent.setScrollable(scrollable);
                // Only events of type 4096 get the item count, with both the from and to index set
                // to pager.l.
                if (accessibilityEvent.getEventType() == 4096 && pager.k != null) {
                    accessibilityEvent.setItemCount(pager.k.getCount());
                    accessibilityEvent.setFromIndex(pager.l);
                    accessibilityEvent.setToIndex(pager.l);
                }
                return;
            }
            case 2:
                super.onInitializeAccessibilityEvent(view, accessibilityEvent);
                accessibilityEvent.setChecked(((CheckableImageButton) target).j);
                return;
            // Kinds 1, 3 and above get only the base behaviour.
            default:
                super.onInitializeAccessibilityEvent(view, accessibilityEvent);
        }
    }

    @Override
    public boolean performAccessibilityAction(View host, int action, Bundle arguments) {
        boolean handled = false;
        switch (kind) {
            case 0: {
                boolean result = true;
                // If the base delegate handles the action, true is returned and the pager is not
                // moved.
                if (super.performAccessibilityAction(host, action, arguments)) return result;
                ViewPager pager = (ViewPager) target;
                switch (action) {
                    default: {
                        result = handled;
                        break;
                    }
                    case 8192: {
                        // Moves back one item only when scrolling in direction -1 is possible;
                        // otherwise false is returned.
                        if (pager.canScrollHorizontally(-1)) {
                            pager.setCurrentItem(pager.l - 1);
                            return result;
                        }
                        result = handled;
                        break;
                    }
                    case 4096: {
                        // Example: with pager.l at 2 and the pager able to scroll in direction 1,
                        // setCurrentItem(3) is called and true returned. If it cannot scroll,
                        // nothing moves and false is returned.
                        if (pager.canScrollHorizontally(1)) {
                            pager.setCurrentItem(pager.l + 1);
                            return result;
                        }
                        result = handled;
                    }
                }
                return result;
            }
            default:
                // Other kinds defer entirely to the base delegate.
                return super.performAccessibilityAction(host, action, arguments);
        }
    }
}
