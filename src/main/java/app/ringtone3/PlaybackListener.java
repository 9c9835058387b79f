/*
 * ExoPlayer listener bound to one row of audio controls. Only playback-state changes are acted on;
 * every other callback is empty. When the player becomes ready it sends a report, clears the row
 * image's tag, makes the row the activity's current holder and starts a Timer that runs a
 * PlaybackProgressTask every 100 ms. The timer is stored on the activity, and each new ready state
 * cancels the previous timer before starting another.
 */
package app.ringtone3;

import app.ui.AppUtils;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;

import com.google.android.exoplayer2.PlaybackException;

import java.util.Timer;

public final class PlaybackListener implements Player.Listener {
        /**
         * The row this listener updates; it becomes the activity's currentHolder once playback is
         * ready.
         */
        public final AudioRowView controls;
        public final RingtoneAssignActivity activity;

        public PlaybackListener(RingtoneAssignActivity activity, AudioRowView controls) {
            this.activity = activity;
            this.controls = controls;
        }

        @Override
        public final void onPlaybackSuppressionReasonChanged(int reason) {
        }

        @Override
        public final void onRepeatModeChanged(int repeatMode) {
        }

        /**
         * Errors are ignored here, so a failed load never reaches the ready branch and never
         * starts the timer.
         */
        @Override
        public final void onPlayerError(PlaybackException error) {
        }

        @Override
        public final void onIsLoadingChanged(boolean isLoading) {
        }

        @Override
        public final void onIsPlayingChanged(boolean isPlaying) {
        }

        @Override
        public final void onMediaItemTransition(MediaItem item, int reason) {
        }

        @Override
        public final void onMediaMetadataChanged(MediaMetadata metadata) {
        }

        @Override
        public final void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        }

        @Override
        public final void onDeviceVolumeChanged(int volume, boolean muted) {
        }

        @Override
        public final void onPlaybackParametersChanged(PlaybackParameters parameters) {
        }

        @Override
        public final void onPlayerErrorChanged(PlaybackException error) {
        }

        @Override
        public final void onPlaybackStateChanged(int state) {
            if (state == Player.STATE_READY) {
                AppUtils.sendErrorReport("Play Audio Prepared");
                this.controls.getImageView().setTag(null);
                this.activity.currentHolder = this.controls;
                RingtoneAssignActivity rAActivity = this.activity;
                // A player ready again (after a seek or buffering) replaces the running timer.
                if (rAActivity.timer != null) {
                    rAActivity.timer.cancel();
                }
                // A fresh Timer is created because a cancelled Timer cannot schedule again. Each
                // Timer runs its tasks on its own background thread, which is why
                // PlaybackProgressTask passes its work to the UI thread.
                rAActivity.timer = new Timer();
                // Fixed-rate scheduling gives a first run after 100 ms and then one every 100 ms,
                // about ten a second, until the timer is cancelled.
                rAActivity.timer.scheduleAtFixedRate(new PlaybackProgressTask(this), 100, 100);
            }
        }

        @Override
        public final void onSurfaceSizeChanged(int width, int height) {
        }

        @Override
        public final void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        }

        @Override
        public final void onTracksChanged(Tracks tracks) {
        }

        @Override
        public final void onAvailableCommandsChanged(Player.Commands commands) {
        }

        @Override
        public final void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        }
    }
