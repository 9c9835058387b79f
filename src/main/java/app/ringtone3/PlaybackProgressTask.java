/*
 * Timer task that, on every tick, posts an ActionRunnable holding this task, with code 3, to the
 * activity's UI thread, because Timer runs it on a background thread.
 */
package app.ringtone3;

import java.util.TimerTask;

import app.ui2.ActionRunnable;

public final class PlaybackProgressTask extends TimerTask {
        public final PlaybackListener listener;

        public PlaybackProgressTask(PlaybackListener playbackListener) {
            this.listener = playbackListener;
        }

        public final void run() {
            this.listener.activity.runOnUiThread(new ActionRunnable(this, 3));
        }
    }
