/*
 * A DialogFactory for DialogComponent: each create call builds a new progress dialog without
 * showing it, and the caller shows and dismisses it.
 */
package presenter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

import net.ralrevo.android.board.R;

import q8.DialogComponent;

/** The progress dialog shown while the profile's new avatar uploads. */
public final class DialogPresenter implements DialogComponent.DialogFactory {
    @Override
    public Dialog create(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        // A spinner that cannot be cancelled, so Back cannot close it and only dismiss removes it.
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setMessage(context.getString(R.string.profile_change_avatar_progress));
        return dialog;
    }
}
