/*
 * A progress dialog contract with a default implementation. A factory makes the dialog, and
 * DialogControllerBuilder holds at most one at a time in a single field that the fragment and
 * activity methods share. Each show first hides the dialog it holds, so repeated shows never stack
 * dialogs.
 */
package q8;

import android.app.Dialog;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/** A progress dialog over a fragment's screen while its work runs. */
public interface DialogComponent {
    void show(Fragment fragment);

    void hide(Fragment fragment);

    /** The same over an activity's screen. */
    void showLoading(FragmentActivity activity);

    void hideLoading(FragmentActivity activity);

    /** Makes the dialog to show. */
    interface DialogFactory {
        Dialog create(Context context);
    }

    /** Shows one dialog of the factory at a time, until hide. */
    class DialogControllerBuilder implements DialogComponent {
        private final DialogFactory factory;
        private Dialog dialog;

        public DialogControllerBuilder(DialogFactory factory) {
            this.factory = factory;
        }

        @Override
        public void show(Fragment fragment) {
            // This dismisses any held dialog, whichever method showed it. hide does not use its
            // fragment argument.
            hide(fragment);
            FragmentActivity activity = fragment.getActivity();
            // A detached fragment has no activity. Nothing is shown then, and dialog stays null.
            if (activity != null && !activity.isFinishing()) {
                dialog = factory.create(activity);
                dialog.show();
            }
        }

        @Override
        public void hide(Fragment fragment) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            // The field is cleared even when the dialog was already gone, so calling hide twice
            // does nothing the second time.
            dialog = null;
        }

        @Override
        public void showLoading(FragmentActivity activity) {
            hideLoading(activity);
            if (!activity.isFinishing()) {
                dialog = factory.create(activity);
                dialog.show();
            }
        }

        @Override
        public void hideLoading(FragmentActivity activity) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }
}
