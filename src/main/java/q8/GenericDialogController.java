/*
 * Shows one progress dialog at a time, with its message taken from a string resource. show
 * replaces any dialog still held, and dismiss clears it.
 */
package q8;

import android.app.Activity;
import android.app.ProgressDialog;

import androidx.fragment.app.Fragment;

/** A progress dialog with a message over an activity, while its work runs. */
public final class GenericDialogController {
    private ProgressDialog dialog;

    public void show(Activity activity, int messageRes) {
        dismiss(activity);
        // A null or finishing activity gets no dialog.
        if (activity != null && !activity.isFinishing()) {
            dialog = new ProgressDialog(activity);
            dialog.setIndeterminate(true);
            dialog.setCancelable(false);
            dialog.setMessage(activity.getString(messageRes));
            dialog.show();
        }
    }

    /**
     * The activity argument is not used. The held dialog is dismissed whatever is passed,
     * including null from a detached fragment.
     */
    public void dismiss(Activity activity) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    public void dismissFragment(Fragment fragment) {
        dismiss(fragment.getActivity());
    }
}
