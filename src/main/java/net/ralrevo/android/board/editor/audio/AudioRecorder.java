package net.ralrevo.android.board.editor.audio;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Build;

import java.io.File;
import java.io.IOException;

import ja.Logger;

import y6.RecorderMode;

/**
 * Records from the microphone with Android's MediaRecorder (AAC in MPEG-4, an .m4a file) and
 * plays the take back with MediaPlayer. There is one recording file, which each new take
 * overwrites. The listener hears when recording starts and stops and which mode the screen is in.
 */
public final class AudioRecorder implements MediaPlayer.OnCompletionListener {

    /** The recorder screen. */
    public interface Listener {
        void startRecording();

        void stopRecording();

        void postRecorderMode(RecorderMode recorderMode);
    }

    private final Listener listener;
    private MediaRecorder recorder;
    private MediaPlayer player;

    public AudioRecorder(Listener listener) {
        this.listener = listener;
    }

    public static File getRecordingFile(Context context) {
        // Fixed name in the cache dir: each take overwrites the last, and the system may delete
        // cache files.
        return new File(context.getCacheDir(), "recording.m4a");
    }

    /** Moves to the given mode: records, finishes the take, plays it or pauses the playback. */
    public void transitionTo(Context context, RecorderMode mode) {
        switch (mode) {
            case RECORDING:
                record(context);
                break;
            case RECORDING_FINISHED:
                finishRecording();
                break;
            case PLAYBACK:
                play(context);
                break;
            case PLAYBACK_PAUSED:
                if (player != null) {
                    player.pause();
                }
                // Posted even when no player exists yet.
                listener.postRecorderMode(RecorderMode.PLAYBACK_PAUSED);
                break;
            // Covers INACTIVE and any other mode: the recorder and player are freed.
            default:
                release();
                listener.postRecorderMode(RecorderMode.INACTIVE);
                break;
        }
    }

    /** The loudest level (0 to 32767) since the last call while recording, otherwise 0. */
    public int getState() {
        return recorder != null ? recorder.getMaxAmplitude() : 0;
    }

    /** Ends any recording or playback and frees the recorder and the player. */
    public void release() {
        if (recorder != null) {
            try {
                // Stop is tried but release always follows, so the recorder is freed either way.
                recorder.stop();
            } catch (RuntimeException e) {
                // stop() throws when nothing was recorded yet
                Logger.warn(e, "Recording stopped before any audio arrived");
            }
            recorder.release();
            recorder = null;
        }
        releasePlayer();
    }

    @SuppressWarnings("deprecation")
    private void record(Context context) {
        // Frees any earlier recorder or player, which may still hold the file about to be
        // overwritten.
        release();
        // From API 31 the recorder takes a context. Older versions only have the no-argument
        // constructor.
        MediaRecorder mediaRecorder = Build.VERSION.SDK_INT >= 31 ? new MediaRecorder(context) : new MediaRecorder();
        try {
            // MediaRecorder needs source, then format, then encoder and output file, before
            // prepare; another order throws IllegalStateException.
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setOutputFile(getRecordingFile(context).getAbsolutePath());
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (IOException | RuntimeException e) {
            // A failed recorder is not kept, so getState gives 0 and release has nothing to stop.
            mediaRecorder.release();
            Logger.error(e, "Failed to start recording");
            listener.postRecorderMode(RecorderMode.INACTIVE);
            return;
        }
        recorder = mediaRecorder;
        listener.startRecording();
    }

    private void finishRecording() {
        // With no recording running, nothing happens and the listener hears nothing.
        if (recorder == null) {
            return;
        }
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // nothing usable was recorded
            recorder.release();
            recorder = null;
            Logger.error(e, "Failed to finish recording");
            listener.postRecorderMode(RecorderMode.INACTIVE);
            return;
        }
        // Freed after a good stop; the file stays for playback.
        recorder.release();
        recorder = null;
        listener.stopRecording();
    }

    private void play(Context context) {
        // An existing player is reused, so playing after a pause resumes where it stopped. A new
        // player starts from the beginning.
        if (player == null) {
            MediaPlayer mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(getRecordingFile(context).getAbsolutePath());
                mediaPlayer.prepare();
            } catch (IOException | RuntimeException e) {
                mediaPlayer.release();
                Logger.error(e, "Failed to play the recording");
                // The take is still there, so the screen falls back to the finished-recording
                // mode.
                listener.postRecorderMode(RecorderMode.RECORDING_FINISHED);
                return;
            }
            // The completion listener is set only once prepare has succeeded.
            mediaPlayer.setOnCompletionListener(this);
            player = mediaPlayer;
        }
        player.start();
        listener.postRecorderMode(RecorderMode.PLAYBACK);
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // The player is freed at the end, so the next play starts from the beginning.
        releasePlayer();
        listener.postRecorderMode(RecorderMode.RECORDING_FINISHED);
    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
