package q8;

import android.content.DialogInterface;

/** A dialog's cancel button: cancels the dialog. */
public final class CancelDialogListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Cancel, not dismiss, so the dialog's cancel listener also runs.
        dialog.cancel();
    }
}
