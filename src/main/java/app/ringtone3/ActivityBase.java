/*
 * Fragment base that passes errors to its host activity, cast to RingtoneAssignActivity, for
 * display. If that fails, as with a detached fragment or a host of another type, the exception is
 * logged under this class name and not thrown.
 */
package app.ringtone3;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import app.ui.AppUtils;

public class ActivityBase extends Fragment {
    public ActivityBase() {
        new ArrayList();
    }

    public final void reportError(Exception exc) {
        try {
            ((RingtoneAssignActivity) getActivity()).showError(exc);
        } catch (Exception e) {
            AppUtils.logError(e, ActivityBase.class.getSimpleName(), false);
        }
    }

    public final void reportErrorDialog(String str, Exception exc) {
        try {
            ((RingtoneAssignActivity) getActivity()).showErrorDialog(str, exc);
        } catch (Exception e) {
            AppUtils.logError(e, ActivityBase.class.getSimpleName(), false);
        }
    }
}
