/*
 * Binds the recorder fragment's six view fields from its inflated layout and clears them again.
 * Each lookup uses findRequiredView, which throws when the id is missing. Every field except
 * amplitude is then cast to its declared class, so a layout that lacks one of these views or holds
 * the wrong type fails at bind time. The fragment creates this binding through ButterKnife.bind in
 * onCreateView and releases it in onDestroyView. unbind clears the target and all fields, and it
 * throws on a second call.
 */
package net.ralrevo.android.board.editor.audio;

import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageButton;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import net.ralrevo.android.board.R;

public class AudioRecorderFragment_ViewBinding implements Unbinder {
  private AudioRecorderFragment target;

  public AudioRecorderFragment_ViewBinding(AudioRecorderFragment target, View source) {
    this.target = target;

    // amplitude is stored as a plain View, so only its presence is checked.
    target.amplitude = Utils.findRequiredView(source, R.id.audio_recorder_fragment_amplitude, "field 'amplitude'");
    target.recordingTime = Utils.castView(Utils.findRequiredView(source, R.id.audio_recorder_fragment_recording_time, "field 'recordingTime'"), R.id.audio_recorder_fragment_recording_time, "field 'recordingTime'", Chronometer.class);
    target.playbackTime = Utils.castView(Utils.findRequiredView(source, R.id.audio_recorder_fragment_playback_time, "field 'playbackTime'"), R.id.audio_recorder_fragment_playback_time, "field 'playbackTime'", Chronometer.class);
    target.play = Utils.castView(Utils.findRequiredView(source, R.id.audio_recorder_fragment_play_button, "field 'play'"), R.id.audio_recorder_fragment_play_button, "field 'play'", ImageButton.class);
    target.record = Utils.castView(Utils.findRequiredView(source, R.id.audio_recorder_fragment_record_button, "field 'record'"), R.id.audio_recorder_fragment_record_button, "field 'record'", RecordButton.class);
    target.done = Utils.castView(Utils.findRequiredView(source, R.id.audio_recorder_fragment_done_button, "field 'done'"), R.id.audio_recorder_fragment_done_button, "field 'done'", ImageButton.class);
  }

  @Override
  public final void unbind() {
    AudioRecorderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference before the fields makes any further unbind throw.
    this.target = null;

    target.amplitude = null;
    target.recordingTime = null;
    target.playbackTime = null;
    target.play = null;
    target.record = null;
    target.done = null;
  }
}
