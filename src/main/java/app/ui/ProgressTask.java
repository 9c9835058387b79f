/*
 * Base AsyncTask that shows a progress dialog before running and later dismisses it and checks for
 * a stored error. onPreExecute gets the dialog by casting the host's activity to
 * RingtoneAssignActivity. If that fails, the error is only printed and progressDialog stays null.
 */
package app.ui;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import app.ringtone3.RingtoneAssignActivity;
import app.ringtone3.ActivityBase;

public abstract class ProgressTask extends AsyncTask {
    public Exception error;
    public final ActivityBase host;
    public ProgressDialog progressDialog;

    public ProgressTask(ActivityBase activityBase) {
        this.host = activityBase;
    }

    /**
     * The dismiss failure, including a null dialog, is printed and ignored. It returns true and
     * passes the error to host.reportError only when error has been set.
     */
    public final boolean dismissDialogAndCheckError() {
        try {
            this.progressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (this.error == null) {
            return false;
        }
        this.host.reportError(this.error);
        return true;
    }

    @Override
    public void onPreExecute() {
        try {
            this.progressDialog = ((RingtoneAssignActivity) this.host.getActivity()).createProgressDialog();
            this.progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
