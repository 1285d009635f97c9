package postgallery;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

import net.ralrevo.android.board.thread.gallery.PostGalleryView;

/** Lays out a gallery's grid for the width a message carries (message 1, width in arg1). */
public final class UpdateHandler extends Handler {
    /**
     * Weak, so queued messages do not keep a closed gallery alive. Messages that arrive after it
     * is gone are dropped.
     */
    private final WeakReference<PostGalleryView> view;

    public UpdateHandler(PostGalleryView view, Looper looper) {
        super(looper);
        this.view = new WeakReference<>(view);
    }

    @Override
    public void handleMessage(Message message) {
        PostGalleryView gallery = view.get();
        // Messages with any other code are ignored.
        if (message.what == 1 && gallery != null) {
            PostGalleryView.updateGrid(gallery, message.arg1);
        }
    }
}
