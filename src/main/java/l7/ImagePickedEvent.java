package l7;

import android.net.Uri;

/** An image the user picked (and cropped). */
public final class ImagePickedEvent {
    private final Uri uri;

    /**
     * The uri is stored as given; null is not rejected.
     */
    public ImagePickedEvent(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }
}
