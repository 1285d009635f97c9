/*
 * Receives the result of an RxTask that yields an image Uri: on success it hands the Uri to the
 * editing fragment, and on failure it only logs.
 */
package galleryimage;

import android.net.Uri;

import ja.Logger;

import net.ralrevo.android.board.editor.gallery.image.EditGalleryImageFragment;

import rx.RxTask;

/** Takes the annotated image's copy into the image editor once it is made. */
public final class DialogPresenterFactory implements RxTask.Consumer<Uri> {
    private final EditGalleryImageFragment fragment;

    public DialogPresenterFactory(EditGalleryImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Uri imageUri) {
        // The task can finish after the fragment was detached; the update is then skipped and the
        // Uri is dropped.
        if (fragment.isAdded()) {
            EditGalleryImageFragment.Companion.updateImageUri(fragment, imageUri);
        }
    }

    @Override
    public void onError(Throwable error) {
        Logger.error(error, "Failed to keep the annotated image");
    }
}
