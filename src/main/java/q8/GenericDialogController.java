package q8;

import android.app.Activity;
import android.app.Dialog;

import androidx.appcompat.app.AlertDialog;

/** A message the user waits on (sending, loading) that cannot be cancelled: shown and dismissed. */
public class GenericDialogController {
    private Dialog dialog;

    public void show(Activity activity, int messageRes) {
        dismiss(activity);
        if (!activity.isFinishing()) {
            dialog = new AlertDialog.Builder(activity).setMessage(messageRes).setCancelable(false).show();
        }
    }

    public void dismiss(Activity activity) {
        if (dialog != null) {
            if (dialog.isShowing() && !activity.isDestroyed()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }
}
