/*
 * A one-shot layout callback. It is registered on the gallery's view tree, waits for the next
 * layout pass, then loads count thumbnails.
 */
package postgallery;

import android.view.ViewTreeObserver;

import net.ralrevo.android.board.thread.gallery.PostGalleryView;

/** Once the gallery's new grid is laid out, loads its thumbnails, once. */
public final class GridLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final PostGalleryView view;
    private final int count;

    public GridLayoutListener(PostGalleryView view, int count) {
        this.view = view;
        this.count = count;
    }

    @Override
    public void onGlobalLayout() {
        // Unregistering first means later layout passes do not load the images again.
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        PostGalleryView.loadImages(view, count);
    }
}
