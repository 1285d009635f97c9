package h6;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/** The OK button of the "applies after a restart" dialog: it closes the dialog. */
public final class RestartDialogOkListener implements DialogInterface.OnClickListener {
    /**
     * @param dialog  the builder of the dialog the button belongs to
     * @param variant which of its owner's dialog buttons this is; callers pass it, closing is the
     *                same for all of them
     */
    public RestartDialogOkListener(AlertDialog.Builder dialog, int variant) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismisses whichever dialog sent the click; the constructor's arguments are not kept.
        dialog.dismiss();
    }
}
