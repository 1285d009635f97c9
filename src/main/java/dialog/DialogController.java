package dialog;

import android.app.Dialog;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/** Shows the dialogs that a DialogCreator makes. */
public final class DialogController {
    private DialogController() {}

    /** Makes one dialog. */
    public interface DialogCreator {
        Dialog createDialog(Context context);
    }

    public static final class Builder {
        private final DialogCreator creator;

        public Builder(DialogCreator creator) {
            this.creator = creator;
        }

        /** Shows the dialog over the fragment's screen, unless that screen is going away. */
        public void show(Fragment fragment) {
            FragmentActivity activity = fragment.getActivity();
            // getActivity is null once the fragment is detached; then, and while the activity
            // finishes, no dialog is created.
            if (activity != null && !activity.isFinishing()) {
                // This dialog is not kept in shown, so dismiss does not close it.
                creator.createDialog(activity).show();
            }
        }

        // ---- writing: dialogs set up before they show, and waits an activity shows and ends ----
        private Dialog shown;

        /** The creator, for a caller that sets it up before the dialog shows. */
        public DialogCreator build() {
            return creator;
        }

        public void show(FragmentActivity activity) {
            // Closes the dialog this builder showed before, so one builder never has two of them
            // open.
            dismiss(activity);
            if (!activity.isFinishing()) {
                shown = creator.createDialog(activity);
                shown.show();
            }
        }

        public void dismiss(FragmentActivity activity) {
            if (shown != null && shown.isShowing()) {
                shown.dismiss();
            }
            // Cleared even when the dialog was already closed, so the next show starts fresh.
            shown = null;
        }
    }
}
