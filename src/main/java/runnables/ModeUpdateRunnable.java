package runnables;

import net.ralrevo.android.board.audio.AudioPlayerFragment;

import playback.PlaybackMode;

/** Shows a playback mode on the audio player's button, posted to the button's thread. */
public final class ModeUpdateRunnable implements Runnable {
    private final AudioPlayerFragment fragment;
    private final PlaybackMode mode;

    /** kind: which update this is; 2, the only one, is the mode update. */
    public ModeUpdateRunnable(int kind, AudioPlayerFragment fragment, PlaybackMode mode) {
        // kind is not kept; every instance does the mode update.
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void run() {
        // Meant to run on the button's thread, where it was posted.
        AudioPlayerFragment.updateModeButton(fragment, mode);
    }
}
