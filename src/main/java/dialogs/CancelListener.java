package dialogs;

import android.content.DialogInterface;

/** A dialog's cancel button: it closes the dialog and nothing else. */
public final class CancelListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // cancel rather than dismiss, so the dialog's cancel listener runs as well.
        dialog.cancel();
    }
}
