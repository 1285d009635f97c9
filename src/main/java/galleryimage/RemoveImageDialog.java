/*
 * Builds the confirmation dialog that DialogController asks for through createDialog. The listener
 * is called only when the positive button is pressed; the negative button has no handler and just
 * closes the dialog.
 */
package galleryimage;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

import dialog.DialogController;

import net.ralrevo.android.board.R;

/** Asks whether to remove the image from the gallery; yes goes to the listener. */
public final class RemoveImageDialog implements DialogController.DialogCreator {

    public interface Listener {
        void onRemoveImage();
    }

    private final Listener listener;

    public RemoveImageDialog(Listener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog createDialog(Context context) {
        // Every call builds a new Dialog from the context it is given, so nothing here holds on to
        // a dialog once it is shown.
        return new AlertDialog.Builder(context, R.style.AppCompatAlertDialogTheme_TransparentBackground)
                .setTitle(R.string.editor_gallery_edit_image_remove_title)
                .setMessage(R.string.editor_gallery_edit_image_remove_message)
                .setNegativeButton(R.string.editor_gallery_edit_image_remove_cancel, null)
                .setPositiveButton(R.string.editor_gallery_edit_image_remove_ok, (dialog, which) -> listener.onRemoveImage())
                .create();
    }
}
