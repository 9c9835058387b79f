/*
 * Runs one of four UI actions chosen by kind against the object passed in as target, and each
 * branch casts target to the type it expects. Kind 0 closes a SplashActivity, kind 1 calls
 * update(false) on a StateController, and kind 2 opens a support page in a browser when the
 * network is up. Every other kind acts as one playback tick for a PlaybackProgressTask. The tick
 * reads the player held by the listener's RingtoneAssignActivity and writes elapsed and total time
 * to the current row. Once playback ends, it stops the player, cancels the timer and clears the
 * row.
 */
package app.ui2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.android.exoplayer2.Player;
import com.lanranor.ringo.ringtones.R;
import com.lanranor.ringo.ringtones.activity.SplashActivity;

import app.ringtone3.AudioRowView;
import app.ringtone3.PlaybackListener;
import app.ringtone3.PlaybackProgressTask;
import app.ringtone3.RingtoneAssignActivity;
import app.ui.AppUtils;
import app.work.StateController;

public final class ActionRunnable implements Runnable {

    /**
     * run() casts target according to kind, so a target that does not match its kind throws
     * ClassCastException out of run(). None of the casts sit inside a try.
     */
    public final Object target;
    public final int kind;

    public ActionRunnable(Object obj, int kind) {

        this.kind = kind;
        target = obj;
    }

    @Override
    public final void run() {

        switch(kind) {
            case 0:
                Activity splashActivity = (SplashActivity)target;
                splashActivity.finish();
                return;
            case 1:
                ((StateController)target).update(false);
                return;
            case 2:
                RingtoneAssignActivity activity =  ((RingtoneAssignActivity) target);
                Context context = activity.getBaseContext();
                // Without a network nothing happens and no message is shown.
                if (AppUtils.isNetworkAvailable(context)) {
                    Uri uri = Uri.parse("http://vendor.example/support.html?app=ringo&org=feedback");
                    Intent feedbackIntent = new Intent(Intent.ACTION_VIEW, uri);
                    activity.startActivity(feedbackIntent);
                }

                return;
            default:
                // This cast runs before the try below, so a wrong target escapes run() instead of
                // being logged.
                PlaybackListener listener = ((PlaybackProgressTask) target).listener;
                try {
                    RingtoneAssignActivity listenerTarget = listener.activity;
                    long duration = listenerTarget.player.getDuration();
                    long position = listenerTarget.player.getCurrentPosition();
                    // A position or duration of zero or less resets the current row instead of
                    // writing a time label, and the tick ends there.
                    if (position <= 0 || duration <= 0) {
                        AudioRowView view = listener.activity.currentHolder;
                        if (view != null) {
                            view.reset();
                        }
                        return;
                    }

                    String durationFormatted = AppUtils.formatDuration(position);
                    String totalFormatted = AppUtils.formatDuration(duration);
                    if (listenerTarget.currentHolder != null) {
                        listenerTarget.currentHolder.getLabelView().setText(listenerTarget.getString(R.string.playTime, durationFormatted, totalFormatted));
                    }

                    // 3 is the player's ready state; stop once it leaves it or the end is reached
                    if (listenerTarget.player.getPlaybackState() != Player.STATE_READY || durationFormatted.equals(totalFormatted)) {
                        // Stopping the player and cancelling the timer each have their own try, so
                        // if one fails the other still runs and the row is still reset below.
                        try {
                            listenerTarget.player.stop();
                        } catch (Exception e3) {
                            AppUtils.logError(e3, RingtoneAssignActivity.class.getSimpleName(), false);
                        }

                        try {
                            listener.activity.timer.cancel();
                        } catch (Exception e2) {
                            AppUtils.logError(e2, RingtoneAssignActivity.class.getSimpleName(), false);
                        }

                        RingtoneAssignActivity la = listener.activity;
                        if (la.currentHolder != null) {
                            la.currentHolder.reset();
                            // Clearing the tag and setting the play icon put the row's button back
                            // in its idle state. Nulling currentHolder makes later ticks skip the
                            // label update.
                            listener.activity.currentHolder.getImageView().setTag("");
                            listener.activity.currentHolder.getImageView().setImageResource(R.drawable.play);
                            listener.activity.currentHolder = null;
                        }

                        // -1 marks that no tone is playing.
                        listener.activity.playingToneId = -1;
                    }
                    return;
                } catch (Exception e) {
                    AppUtils.logError(e, "PLAY", false);
                    return;
                }

        }
    }
}
