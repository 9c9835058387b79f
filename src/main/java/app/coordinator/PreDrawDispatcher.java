/*
 * Pre-draw callback with two modes chosen by the constructor. Built with a CoordinatorLayout, it
 * calls o(0) on it before each draw. Built with an s1.e_2, it holds that object weakly and, once
 * the view in its field a gives a usable width and height, passes the size to every pending
 * callback in its list b. It then unregisters the listener held in field c and empties the list.
 */
package app.coordinator;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public final class PreDrawDispatcher implements ViewTreeObserver.OnPreDrawListener {
    // 0: forwards pre-draw to the layout; 1: resolves the pending size of a weakly held target
    public final int mode;
    /**
     * Holds the layout directly in mode 0 and a WeakReference in mode 1, so in mode 1 this
     * listener does not keep its target reachable.
     */
    public final Object target;

    public PreDrawDispatcher(CoordinatorLayout coordinatorLayout) {
        this.mode = 0;
        this.target = coordinatorLayout;
    }

    public PreDrawDispatcher(s1.e_2 viewTarget) {
        this.mode = 1;
        this.target = new WeakReference(viewTarget);
    }

    @Override
    public final boolean onPreDraw() {
        int targetHeight;
        switch (mode) {
            case 0:
                ((CoordinatorLayout) target).o(0);
                return true;
            default:
                Log.isLoggable("ViewTarget", 2);
                // The target may have been collected; then nothing runs and drawing still
                // proceeds.
                s1.e_2 target = (s1.e_2) ((WeakReference) this.target).get();
                if (target != null) {
                    ArrayList arrayList = target.b;
                    if (!arrayList.isEmpty()) {
                        View view = target.a;
                        int paddingRight = view.getPaddingRight() + view.getPaddingLeft();
                        int paddingBottom = view.getPaddingBottom() + view.getPaddingTop();
                        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                        // Missing layout params count as 0 for the requested dimension.
                        int layoutWidth = layoutParams != null ? layoutParams.width : 0;
                        int width = view.getWidth();
                        int targetWidth = target.a(width, layoutWidth, paddingRight);
                        ViewGroup.LayoutParams layoutParams2 = view.getLayoutParams();
                        int layoutHeight = layoutParams2 != null ? layoutParams2.height : 0;
                        targetHeight = target.a(view.getHeight(), layoutHeight, paddingBottom);
                        // Both sizes must be positive or exactly Integer.MIN_VALUE; otherwise
                        // nothing is delivered and the check repeats on the next pre-draw.
                        if ((targetWidth > 0 || targetWidth == Integer.MIN_VALUE) && (targetHeight > 0 || targetHeight == Integer.MIN_VALUE)) {
                            // Callbacks are walked over a copy, so one that changes b during n
                            // does not break the iteration.
                            ArrayList arrayList2 = new ArrayList(arrayList);
                            Iterator it = arrayList2.iterator();
                            while (it.hasNext()) {
                                s1.c_2 cb = (s1.c_2) it.next();
                                r1.i_2 request = (r1.i_2) cb;
                                request.n(targetWidth, targetHeight);
                            }
                            ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
                            // ViewTreeObserver throws IllegalStateException on removal once it is
                            // no longer alive, hence the check.
                            if (viewTreeObserver.isAlive()) {
                                viewTreeObserver.removeOnPreDrawListener(target.c);
                            }
                            target.c = null;
                            arrayList.clear();
                        }
                    }
                }
                return true;
        }
    }
}
