package app.ringtone3;

import app.ui.AppUtils;
import b2.J_2;
import b2.L_2;
import b2.W_2;
import b2.X_2;
import b2.Y_2;
import b2.Z_2;
import b2.l0_2;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;

import java.util.Timer;

/**
 * Reacts only to state changes; every other callback is ignored.
 */
public final class PlaybackListener implements Y_2 {
        public final AudioRowView controls;
        public final RingtoneAssignActivity activity;

        public PlaybackListener(RingtoneAssignActivity activity, AudioRowView controls) {
            this.activity = activity;
            this.controls = controls;
        }

        public final void a(int value) {
        }

        public final void b(int value) {
        }

        public final void c(ExoPlaybackException exoPlaybackException) {
        }

        public final void e(boolean z) {
        }

        public final void f(boolean z) {
        }

        public final void i(J_2 item, int reason) {
        }

        public final void j(L_2 metadata) {
        }

        public final void k(int value, boolean z) {
        }

        public final void l(int value, boolean z) {
        }

        public final void m(X_2 parameters) {
        }

        public final void n(ExoPlaybackException exoPlaybackException) {
        }

        public final void q(int state) {
            if (state == Player.STATE_READY) {
                AppUtils.sendErrorReport("Play Audio Prepared");
                // A null tag marks the row as no longer waiting to load.
                this.controls.getImageView().setTag(null);
                this.activity.currentHolder = this.controls;
                RingtoneAssignActivity rAActivity = this.activity;
                // A player ready again (after a seek or buffering) replaces the running timer.
                if (rAActivity.timer != null) {
                    rAActivity.timer.cancel();
                }
                rAActivity.timer = new Timer();
                // Ticks every 100 ms after an initial 100 ms delay.
                rAActivity.timer.scheduleAtFixedRate(new PlaybackProgressTask(this), 100, 100);
            }
        }

        public final void r(int width, int height) {
        }

        public final void s(int reason, Z_2 oldPosition, Z_2 newPosition) {
        }

        public final void t(l0_2 tracks) {
        }

        public final void u(W_2 commands) {
        }

        public final void v(boolean z) {
        }
    }
