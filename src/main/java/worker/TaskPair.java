package worker;

import android.app.Dialog;

import callback.DialogCallback;

/** The reward countdown dialog and who is told when it ends: closes the dialog, then tells the callback. */
public final class TaskPair implements DialogCallback {

    public final Dialog dialog;
    public final DialogCallback callback;

    public TaskPair(Dialog dialog, DialogCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void showRewardedAd() {
        // Dismissing first means the callback always runs with the countdown dialog already
        // closed; neither field may be null.
        dialog.dismiss();
        callback.showRewardedAd();
    }
}
