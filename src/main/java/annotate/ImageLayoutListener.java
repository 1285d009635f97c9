/*
 * Global layout callback that waits until the image's parent has a nonzero width and height. It
 * then calls the fragment's removeLayoutListener on the image view and starts loading the item's
 * image into that view, sized against the parent.
 */
package annotate;

import android.widget.RelativeLayout;
import android.view.ViewTreeObserver;

import gallery.EditorGalleryItem;

import net.ralrevo.android.board.editor.gallery.annotation.ImageAnnotationFragment;

/** Loads the image to annotate once the image's parent has its size. */
public final class ImageLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final ImageAnnotationFragment fragment;
    private final EditorGalleryItem item;

    public ImageLayoutListener(ImageAnnotationFragment fragment, EditorGalleryItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onGlobalLayout() {
        if (fragment.getView() == null) {
            return;
        }
        RelativeLayout parent = fragment.getImageViewParent();
        // A zero width or height means layout is not done yet; nothing happens, and the check
        // repeats on the next layout pass.
        if (parent.getWidth() > 0 && parent.getHeight() > 0) {
            fragment.removeLayoutListener(fragment.getImageView());
            fragment.loadBitmapIntoView(item.getImageUri(), parent, fragment.getImageView());
        }
    }
}
