/*
 * Keeps the fragment and activity it is built with. When the dialog button is pressed, it hands
 * both to the fragment class's static restart routine and ignores the dialog and the pressed
 * button's index.
 */
package y6;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import net.ralrevo.android.board.editor.audio.AudioRecorderFragment;

/** The "new recording" dialog's confirm button: drops the current take and records again. */
public final class RestartRecordingListener implements DialogInterface.OnClickListener {
    private final AudioRecorderFragment fragment;
    private final FragmentActivity activity;

    public RestartRecordingListener(AudioRecorderFragment fragment, FragmentActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AudioRecorderFragment.restartRecording(fragment, activity);
    }
}
