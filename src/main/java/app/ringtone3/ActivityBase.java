package app.ringtone3;

import java.util.ArrayList;

import app.ui.AppUtils;

/**
 * Sends errors to the hosting activity's error display.
 */
public class ActivityBase extends g0.p_2 {
    public ActivityBase() {
        new ArrayList();
    }

    public final void reportError(Exception exc) {
        try {
            ((RingtoneAssignActivity) k()).showError(exc);
        } catch (Exception e) {
            AppUtils.logError(e, ActivityBase.class.getSimpleName(), false);
        }
    }

    public final void reportErrorDialog(String str, Exception exc) {
        try {
            ((RingtoneAssignActivity) k()).showErrorDialog(str, exc);
        } catch (Exception e) {
            AppUtils.logError(e, ActivityBase.class.getSimpleName(), false);
        }
    }
}
