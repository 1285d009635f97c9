package playback;

import android.media.MediaPlayer;

import net.ralrevo.android.board.audio.AudioPlayer;

/** Starts the audio player's playback once its MediaPlayer is prepared. */
public final class PlaybackCallback implements MediaPlayer.OnPreparedListener {
    private final AudioPlayer audioPlayer;

    /** flags: none are defined; callers pass 0. */
    public PlaybackCallback(AudioPlayer audioPlayer, int flags) {
        // flags is not kept.
        this.audioPlayer = audioPlayer;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // Runs only once the MediaPlayer has finished preparing, so start never meets a player
        // that is not ready.
        audioPlayer.start(mediaPlayer);
    }
}
