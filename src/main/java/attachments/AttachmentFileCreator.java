/*
 * Builds, for the dialog controller, a confirmation dialog whose positive button starts the file
 * chooser. The negative button has no listener, so it only closes the dialog and leaves the
 * attached file as it is.
 */
package attachments;

import android.app.Dialog;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import dialog.DialogController;

import files.FileChooser;

import net.ralrevo.android.board.R;

/** A tap on the attached file offers to choose another one instead. */
public class AttachmentFileCreator implements DialogController.DialogCreator {
    private final FileChooser fileChooser;

    public AttachmentFileCreator(FileChooser fileChooser) {
        this.fileChooser = fileChooser;
    }

    @Override
    public Dialog createDialog(Context context) {
        return new AlertDialog.Builder(context).setMessage(R.string.editor_attachment_replace)
                .setPositiveButton(R.string.editor_attachment_replace_action, (dialog, which) -> fileChooser.chooseFile())
                .setNegativeButton(R.string.editor_cancel, null).create();
    }
}
