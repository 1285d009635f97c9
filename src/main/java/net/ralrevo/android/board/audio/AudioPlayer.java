package net.ralrevo.android.board.audio;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.SystemClock;
import android.widget.Toast;

import java.io.IOException;
import java.util.Locale;

import ja.Logger;

import net.ralrevo.android.board.R;

import playback.PlaybackMode;

/**
 * Plays one audio URI (a file or a stream over http) with Android's MediaPlayer for the player
 * screen: it shows the length, runs the elapsed-time clock and switches the play button between
 * play and pause. After the end, playing again starts from the beginning.
 */
public final class AudioPlayer implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    /** The screen that hosts the player; the player updates its time display and button. */
    public interface AudioPlayerListener {
    }

    private final AudioPlayerFragment fragment;
    private MediaPlayer mediaPlayer;
    private Uri uri;
    private boolean prepared;

    public AudioPlayer(AudioPlayerFragment fragment) {
        this.fragment = fragment;
    }

    /** Starts or resumes playing uri; a new uri is prepared first and onPrepared starts it. */
    public void play(Context context, Uri uri, MediaPlayer.OnPreparedListener onPrepared) {
        // Same uri with a live player: resume if prepared, else the pending prepare starts it
        // through onPrepared.
        if (mediaPlayer != null && uri.equals(this.uri)) {
            if (prepared) {
                start(mediaPlayer);
            }
            return;
        }
        // Any other player is released first, so only one is ever held.
        stop();
        MediaPlayer player = new MediaPlayer();
        player.setOnPreparedListener(onPrepared);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
        try {
            player.setDataSource(context, uri);
        } catch (IOException | RuntimeException e) {
            player.release();
            fail(e);
            return;
        }
        // Stored only once the source is set, so a failed uri leaves no player behind.
        mediaPlayer = player;
        this.uri = uri;
        // Async, so a stream over http does not block the UI thread; onPrepared fires when it is
        // ready.
        player.prepareAsync();
    }

    /** Plays a prepared player and shows its length and position. */
    public void start(MediaPlayer player) {
        // A call for a player that has since been replaced or stopped is ignored.
        if (player != mediaPlayer) {
            return;
        }
        prepared = true;
        player.start();
        if (fragment.maxTime != null) {
            fragment.maxTime.setText(formatTime(player.getDuration()));
        }
        if (fragment.playbackTime != null) {
            // The chronometer counts from its base, so backdating it by the position resumes the
            // clock, e.g. 30 s in.
            fragment.playbackTime.setBase(SystemClock.elapsedRealtime() - player.getCurrentPosition());
            fragment.playbackTime.start();
        }
        AudioPlayerFragment.updateModeButton(fragment, PlaybackMode.PLAYBACK);
    }

    public void pause(Context context, Uri uri) {
        // Only the current, prepared uri is paused; other requests are ignored.
        if (mediaPlayer == null || !prepared || !uri.equals(this.uri)) {
            return;
        }
        mediaPlayer.pause();
        if (fragment.playbackTime != null) {
            fragment.playbackTime.stop();
        }
        AudioPlayerFragment.updateModeButton(fragment, PlaybackMode.PLAYBACK_PAUSED);
    }

    /** Ends playing and frees the player. */
    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        uri = null;
        prepared = false;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        if (fragment.playbackTime != null) {
            fragment.playbackTime.stop();
        }
        // The player is kept, so playing again starts it from the beginning.
        AudioPlayerFragment.updateModeButton(fragment, PlaybackMode.PLAYBACK_FINISHED);
    }

    @Override
    public boolean onError(MediaPlayer player, int what, int extra) {
        stop();
        fail(new IOException("MediaPlayer error " + what + "/" + extra));
        // Returning true marks the error handled, so onCompletion is not called after it.
        return true;
    }

    private void fail(Exception e) {
        Logger.error(e, "Failed to play audio");
        if (fragment.playbackTime != null) {
            fragment.playbackTime.stop();
        }
        AudioPlayerFragment.updateModeButton(fragment, PlaybackMode.INACTIVE);
        Context context = fragment.getContext();
        // The fragment may be detached by the time an error arrives.
        if (context != null) {
            Toast.makeText(context, R.string.audio_player_error, Toast.LENGTH_LONG).show();
        }
    }

    private static String formatTime(int millis) {
        // A negative duration (-1 when the length is unknown) shows as 00:00; 125000 ms gives
        // "02:05".
        int seconds = Math.max(0, millis) / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
