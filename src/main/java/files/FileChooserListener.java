package files;

import android.net.Uri;

/** Hears the file the user chose to attach. */
public interface FileChooserListener {
    /**
     * Called with the URI the document picker returned.
     */
    void attachDownloadedFile(Uri uri);
}
