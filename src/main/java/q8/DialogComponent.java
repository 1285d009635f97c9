package q8;

import android.app.Dialog;
import android.content.Context;

import androidx.fragment.app.Fragment;

/** A dialog shown over a fragment while something runs, made by its factory, and hidden again. */
public abstract class DialogComponent {
    /** Makes the dialog, not yet shown. */
    public interface DialogFactory {
        Dialog createDialog(Context context);
    }

    private final DialogFactory factory;
    private Dialog dialog;

    DialogComponent(DialogFactory factory) {
        this.factory = factory;
    }

    /** Shows a new dialog over the fragment's screen, in place of one still shown. */
    public void attach(Fragment fragment) {
        hide();
        dialog = factory.createDialog(fragment.requireContext());
        dialog.show();
    }

    public void hide() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public static final class DialogControllerBuilder extends DialogComponent {
        public DialogControllerBuilder(DialogFactory factory) {
            super(factory);
        }
    }
}
