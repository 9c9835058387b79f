package audioplayer;

import android.media.MediaPlayer;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.Util;

import java.io.IOException;
import java.util.Collections;

import mediasource.AudioSource;
import playerutil.ListenerHolder;
import playerutil.ListenerRegistry;

/**
 * The preview player, handing on to the platform MediaPlayer. States are Player's (idle, buffering, ready,
 * ended); each change goes to the listeners' onPlaybackStateChanged(state).
 */
public final class AudioPlayer {
    /**
     * There is one MediaPlayer for the player's whole life. setSource and stop reset it instead of
     * replacing it, and it cannot be used after release().
     */
    private final MediaPlayer mediaPlayer = new MediaPlayer();
    public final PlaybackInfo playbackInfo = new PlaybackInfo();
    public final FocusManager focusManager = new FocusManager();
    public final ListenerRegistry listenerRegistry = new ListenerRegistry(Util.getCurrentOrMainLooper());
    private boolean playWhenReady;

    public AudioPlayer(PlayerBuilder builder) {
        // Playback starts only if playWhenReady is true when preparation finishes. Setting it
        // later does not start an already prepared player.
        mediaPlayer.setOnPreparedListener(mp -> {
            if (playWhenReady) {
                mp.start();
            }
            setState(Player.STATE_READY);
        });
        mediaPlayer.setOnCompletionListener(mp -> setState(Player.STATE_ENDED));
        // Returning true marks the error as handled, so MediaPlayer does not also call the
        // completion listener.
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            setState(Player.STATE_IDLE);
            return true;
        });
    }

    public void verifyThread() {
        listenerRegistry.checkThread();
    }

    public boolean isPlayWhenReady() {
        return playWhenReady;
    }

    /** command is the focus manager's answer: -1 keeps the player from playing. */
    public void applyPlayWhenReady(int command, int reason, boolean playWhenReady) {
        // A focus answer of -1 forces false, whatever the caller asked for.
        this.playWhenReady = playWhenReady && command != -1;
    }

    /** Sets the source and prepares it; playback starts once ready when playWhenReady is set. */
    public void setSource(AudioSource source) throws IOException {
        verifyThread();
        // MediaPlayer accepts setDataSource only in its idle state, so a player that held a source
        // must be reset first.
        mediaPlayer.reset();
        mediaPlayer.setDataSource(source.dataSource.context, source.entry.properties.uri,
                Collections.singletonMap("User-Agent", source.dataSource.userAgent));
        // prepareAsync returns at once; STATE_READY comes later from the prepared listener.
        mediaPlayer.prepareAsync();
        playbackInfo.position = 0;
        setState(Player.STATE_BUFFERING);
    }

    /** Stops playback and drops the source; the player goes idle and keeps its position. */
    public void setOutput(ExoPlaybackException error) {
        // The position is read before reset, while the state may still be ready or ended, so the
        // real position is kept. Otherwise the stored value is kept.
        playbackInfo.position = getCurrentPosition();
        mediaPlayer.reset();
        setState(Player.STATE_IDLE);
    }

    public void stop() {
        verifyThread();
        setOutput(null);
    }

    public void release() {
        mediaPlayer.release();
    }

    public int getPlaybackState() {
        return playbackInfo.state;
    }

    public long getDuration() {
        // Gives C.TIME_UNSET until a source is prepared.
        return isLoaded() ? mediaPlayer.getDuration() : C.TIME_UNSET;
    }

    public long getCurrentPosition() {
        return isLoaded() ? mediaPlayer.getCurrentPosition() : playbackInfo.position;
    }

    private boolean isLoaded() {
        return playbackInfo.state == Player.STATE_READY || playbackInfo.state == Player.STATE_ENDED;
    }

    private void setState(int state) {
        // A repeated state is dropped, so listeners hear each change once. For example, stop()
        // while already idle notifies no one.
        if (playbackInfo.state == state) {
            return;
        }
        playbackInfo.state = state;
        for (ListenerHolder holder : listenerRegistry.listeners) {
            // Released holders are skipped but stay in the list.
            if (!holder.released) {
                holder.listener.onPlaybackStateChanged(state);
            }
        }
    }

    public static final class PlaybackInfo {
        public int state = Player.STATE_IDLE;
        public long position;
    }

    /** Audio focus is not handled (the builder asks for none): 1 plays when ready, -1 does not. */
    public static final class FocusManager {
        public int update(int state, boolean playWhenReady) {
            // Only 1 versus -1 matters to applyPlayWhenReady, where -1 blocks play.
            return playWhenReady ? 1 : -1;
        }
    }
}
