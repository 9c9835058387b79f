package u0;

import android.view.View;

/**
 * Bounds of a layout manager's parent and children: d parent end, e child start, f child at,
 * g parent start, h child end.
 */
public interface g0_2 {
    int d();

    int e(View view);

    View f(int index);

    int g();

    int h(View view);
}
