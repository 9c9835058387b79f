package viewsupport;

import android.view.View;

import androidx.core.view.ViewCompat;

/** ViewCompat's z under its renamed name. */
public final class ViewElevation {
    public static float getZ(View view) {
        // Elevation plus translationZ on API 21 and later; 0 on older versions.
        return ViewCompat.getZ(view);
    }
}
