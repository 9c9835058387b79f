/*
 * Looks up an activity's declared parent intent through NavUtils for up navigation.
 */
package nav;

import android.app.Activity;
import android.content.Intent;

import androidx.core.app.NavUtils;

/**
 * Up-navigation helpers.
 */
public final class NavHelper {
    public static Intent getParentIntent(Activity activity) {
        return NavUtils.getParentActivityIntent(activity);
    }
}
