package a6;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/** The cancel button of a question dialog: it cancels the dialog, leaving everything as it was. */
public final class DialogCancelListener implements DialogInterface.OnClickListener {
    /**
     * @param dialog  the builder of the dialog the button belongs to
     * @param variant which of its owner's dialog buttons this is; callers pass it, cancelling is the
     *                same for all of them
     */
    public DialogCancelListener(AlertDialog.Builder dialog, int variant) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // cancel() rather than dismiss(): the dialog's cancel listener runs as well, and then the
        // dialog is dismissed.
        dialog.cancel();
    }
}
