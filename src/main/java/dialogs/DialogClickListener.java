package dialogs;

import android.app.Activity;
import android.content.DialogInterface;

/** The OK button of the "game won" dialog: it closes the dialog and the game. */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    private final Activity activity;

    /**
     * @param variant which of the screen's dialog buttons this is; callers pass it, there is one
     */
    public DialogClickListener(Activity activity, int variant) {
        // variant is not stored; every button built here behaves the same.
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismissed before finishing, so the dialog does not outlive the activity's window.
        dialog.dismiss();
        activity.finish();
    }
}
