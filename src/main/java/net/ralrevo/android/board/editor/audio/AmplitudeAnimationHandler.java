/*
 * A main-thread Handler runs one Runnable in a loop that reposts itself; each run scales the
 * amplitude view found inside the listener's view by the recorder level. start begins that loop,
 * and stop ends it and resets the scale. The level and the view are both asked of the listener on
 * every tick, so while the screen has no view the tick only skips the scaling and keeps running
 * until stop.
 */
package net.ralrevo.android.board.editor.audio;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import net.ralrevo.android.board.R;

/**
 * While recording, reads the recorder's level ten times a second and grows the amplitude view
 * with it (up to twice its size).
 */
public final class AmplitudeAnimationHandler {
    private static final long INTERVAL_MILLIS = 100;
    /**
     * The level is divided by this, so a level of 32767 gives scale 2 and 16384 gives about 1.5.
     */
    private static final float MAX_AMPLITUDE = 32767f;

    /** The recorder screen: its recorder's level and its view. */
    public interface Listener {
        int getRecorderState();

        View getView();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Listener listener;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            View amplitude = amplitudeView();
            if (amplitude != null) {
                float scale = 1f + listener.getRecorderState() / MAX_AMPLITUDE;
                amplitude.setScaleX(scale);
                amplitude.setScaleY(scale);
            }
            // The tick reposts itself even when the view is missing; only the removeCallbacks in
            // start or stop ends the loop.
            handler.postDelayed(this, INTERVAL_MILLIS);
        }
    };

    public AmplitudeAnimationHandler(Listener listener) {
        this.listener = listener;
    }

    public void start() {
        // Removing first keeps a second start from running two loops side by side.
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    public void stop() {
        handler.removeCallbacks(tick);
        // Scale goes back to 1 so the stopped recorder leaves the view at its normal size.
        View amplitude = amplitudeView();
        if (amplitude != null) {
            amplitude.setScaleX(1f);
            amplitude.setScaleY(1f);
        }
    }

    private View amplitudeView() {
        View view = listener.getView();
        return view != null ? view.findViewById(R.id.audio_recorder_fragment_amplitude) : null;
    }
}
