/*
 * Keeps the fragment, activity and title field it is built with. On the button press it hands all
 * three to the fragment class's static save routine and ignores the dialog and the button index.
 */
package y6;

import android.content.DialogInterface;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import net.ralrevo.android.board.editor.audio.AudioRecorderFragment;

/** The "save recording" dialog's confirm button: hands the recording and its title back. */
public final class SaveRecordingListener implements DialogInterface.OnClickListener {
    private final AudioRecorderFragment fragment;
    private final FragmentActivity activity;
    /**
     * The field itself is held, not its text, so the save routine gets whatever title was typed up
     * to the press.
     */
    private final EditText title;

    public SaveRecordingListener(AudioRecorderFragment fragment, FragmentActivity activity, EditText title) {
        this.fragment = fragment;
        this.activity = activity;
        this.title = title;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AudioRecorderFragment.saveRecordingResult(fragment, activity, title);
    }
}
