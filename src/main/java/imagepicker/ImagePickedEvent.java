package imagepicker;

import android.net.Uri;

/** An image the user picked. */
public class ImagePickedEvent {
    private final Uri uri;

    public ImagePickedEvent(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }
}
