/*
 * Assigns the fragment's chronometer, max-time text and play button from its inflated layout, and
 * nulls them on unbind. The fragment keeps the returned Unbinder and uses it as its "views bound"
 * flag, calling unbind from onDestroyView.
 */
package net.ralrevo.android.board.audio;

import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import net.ralrevo.android.board.R;

public class AudioPlayerFragment_ViewBinding implements Unbinder {
    private AudioPlayerFragment target;

    /**
     * Each required lookup fails, naming the field, if the id is missing or the view has the wrong
     * type.
     */
    public AudioPlayerFragment_ViewBinding(AudioPlayerFragment audioPlayerFragment, View view) {
        this.target = audioPlayerFragment;
        audioPlayerFragment.playbackTime = (Chronometer) Utils.castView(Utils.findRequiredView(view, R.id.audio_player_time, "field 'playbackTime'"), R.id.audio_player_time, "field 'playbackTime'", Chronometer.class);
        audioPlayerFragment.maxTime = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.audio_player_time_max_length, "field 'maxTime'"), R.id.audio_player_time_max_length, "field 'maxTime'", TextView.class);
        audioPlayerFragment.play = (ImageButton) Utils.castView(Utils.findRequiredView(view, R.id.audio_player_play_button, "field 'play'"), R.id.audio_player_play_button, "field 'play'", ImageButton.class);
    }

    @Override
    public final void unbind() {
        AudioPlayerFragment audioPlayerFragment = this.target;
        // Calling unbind twice throws; the fragment nulls its unbinder after the first call.
        if (audioPlayerFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // After these assignments the fragment's view fields are null, so code touching them, such
        // as onPause's button post, needs the views to be bound.
        this.target = null;
        audioPlayerFragment.playbackTime = null;
        audioPlayerFragment.maxTime = null;
        audioPlayerFragment.play = null;
    }
}
