package annotate;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import net.ralrevo.android.board.editor.gallery.annotation.ImageAnnotationFragment;

import rx.RxTask;

/** Hands the saved annotated image back to the caller and closes the annotation screen. */
public final class SavedImageConsumer implements RxTask.Consumer<Uri> {
    private final ImageAnnotationFragment fragment;

    public SavedImageConsumer(ImageAnnotationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Uri imageUri) {
        // This is null if the fragment is detached by the time the save completes.
        Activity activity = fragment.getActivity();
        // null: there was no image to save yet
        if (imageUri == null || activity == null || activity.isFinishing()) {
            return;
        }
        // The result is set before finish() so the caller receives the image URI as the intent's
        // data.
        activity.setResult(Activity.RESULT_OK, new Intent().setData(imageUri));
        activity.finish();
    }

    @Override
    public void onError(Throwable error) {
        fragment.presenter.log(error);
    }
}
