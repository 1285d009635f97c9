/*
 * Consumer for the image-load task. On success it puts the bitmap into the image view and then
 * initialises the photo editor on the fragment; on error it passes the throwable to the fragment
 * presenter's log.
 */
package annotate;

import android.graphics.Bitmap;
import android.widget.ImageView;

import net.ralrevo.android.board.editor.gallery.annotation.ImageAnnotationFragment;

import rx.RxTask;

/** Shows the loaded image and sets up drawing on it; a failed load is reported. */
public final class BitmapResultConsumer implements RxTask.Consumer<Object> {
    private final ImageAnnotationFragment fragment;
    private final ImageView imageView;

    public BitmapResultConsumer(ImageAnnotationFragment fragment, ImageView imageView) {
        this.fragment = fragment;
        this.imageView = imageView;
    }

    @Override
    public void onSuccess(Object bitmap) {
        // The task can finish after the fragment's view is gone; in that case the result is
        // dropped.
        if (fragment.getView() == null) {
            return;
        }
        imageView.setImageBitmap((Bitmap) bitmap);
        ImageAnnotationFragment.initPhotoEditor(fragment);
    }

    @Override
    public void onError(Throwable error) {
        fragment.presenter.log(error);
    }
}
