/*
 * Builds, for the dialog controller, a two-entry list dialog whose choices call back into the
 * editor fragment: the first opens the attachment, the second resets it.
 */
package attachments;

import android.app.Dialog;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import dialog.DialogController;

import net.ralrevo.android.board.R;
import net.ralrevo.android.board.editor.EditorFragment;

/** The attached file's choices on a long tap: open it, or remove it from the post. */
public class AttachmentDialogCreator implements DialogController.DialogCreator {
    private final EditorFragment fragment;

    public AttachmentDialogCreator(EditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Dialog createDialog(Context context) {
        String[] choices = {context.getString(R.string.editor_attachment_open), context.getString(R.string.editor_attachment_remove)};
        return new AlertDialog.Builder(context).setItems(choices, (dialog, which) -> {
            // Index 0 is the open entry; every other index, here only 1, resets the attachment, so
            // a new entry added to the array needs its own branch.
            if (which == 0) {
                fragment.onOpenAttachmentRequested();
            } else {
                fragment.resetAttachment();
            }
        }).create();
    }
}
