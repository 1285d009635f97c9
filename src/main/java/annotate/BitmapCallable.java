package annotate;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.IOException;
import java.util.concurrent.Callable;

import net.ralrevo.android.board.editor.gallery.annotation.ImageAnnotationFragment;

/** Loads the image to annotate at its full size, off the main thread. */
public final class BitmapCallable implements Callable<Bitmap> {
    private final ImageAnnotationFragment fragment;
    private final Uri uri;

    /** kind: which load this is; 0, the only one, loads the full-size image. */
    public BitmapCallable(int kind, ImageAnnotationFragment fragment, Uri uri) {
        this.fragment = fragment;
        this.uri = uri;
    }

    @Override
    public Bitmap call() throws IOException {
        // Picasso's get() loads synchronously and refuses to run on the main thread, so call()
        // must run on a background thread.
        Bitmap bitmap = fragment.picasso.load(uri).get();
        if (bitmap == null) {
            // A null bitmap becomes an IOException, so failure arrives as an error rather than as
            // a null result.
            throw new IOException("Failed to decode " + uri);
        }
        return bitmap;
    }
}
