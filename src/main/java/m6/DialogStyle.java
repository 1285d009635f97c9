/*
 * Builds the indeterminate ProgressDialog that DialogComponent shows, picking its message by the
 * index given at construction.
 */
package m6;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

import net.ralrevo.android.board.R;

import q8.DialogComponent;

/** The progress dialogs of the sign-in screens, by index: 0 is the login's. */
public final class DialogStyle implements DialogComponent.DialogFactory {
    private final int index;

    public DialogStyle(int index) {
        this.index = index;
    }

    @Override
    public Dialog create(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setIndeterminate(true);
        // Back and outside taps can't close it, so whoever shows it must dismiss it.
        dialog.setCancelable(false);
        switch (index) {
            case 0:
                dialog.setMessage(context.getString(R.string.login_progress));
                break;
            // Any index other than 0 gives a dialog with no message, only the spinner.
            default:
                break;
        }
        return dialog;
    }
}
