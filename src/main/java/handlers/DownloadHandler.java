package handlers;

import app.ringtone.SoundItem;
import app.ringtone3.BaseViewHolder;
import app.ringtone3.RingtoneAssignActivity;
import storage.TaskCallback;

/**
 * After a preview download: plays the tone in its row, or on failure resets the row and shows the
 * error.
 */
public final class DownloadHandler extends TaskCallback {
    public final RingtoneAssignActivity activity;
    public final BaseViewHolder holder;
    public final SoundItem item;

    /**
     * kind goes to TaskCallback; flag is not kept.
     */
    public DownloadHandler(RingtoneAssignActivity activity, BaseViewHolder holder, SoundItem item, int kind, boolean flag) {
        super(kind);
        this.activity = activity;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onSuccess() {
        this.activity.playAudioFromUri(this.holder, this.item, null);
    }

    @Override
    public final void onError(Exception exc) {
        // The row is reset first, so it shows its info text again before the error appears.
        this.holder.reset();
        this.activity.showError(exc);
    }
}
