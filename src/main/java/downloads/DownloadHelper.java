/*
 * Turns a file URI and a suggested name into a download manager request. The file is saved into
 * the public downloads folder, with a notification while it runs and after it completes.
 */
package downloads;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

/** Downloads a post's file into the device's downloads, through the system's download manager. */
public final class DownloadHelper {
    private final Context context;

    public DownloadHelper(Context context) {
        // Keeps the application context, so the helper holds no screen alive after it closes.
        this.context = context.getApplicationContext();
    }

    public void download(Uri uri, String suggestedFileName, String suggestedFileExtension) {
        // Without a suggested name, the URI's last path segment is used: a URI ending in
        // /files/photo gives photo.
        String name = suggestedFileName != null ? suggestedFileName : uri.getLastPathSegment();
        // Appends the extension only when the name lacks it: photo with jpg gives photo.jpg, and
        // photo.jpg stays as it is. The check is case-sensitive, so photo.JPG becomes
        // photo.JPG.jpg.
        if (suggestedFileExtension != null && name != null && !name.endsWith("." + suggestedFileExtension)) {
            name = name + "." + suggestedFileExtension;
        }
        DownloadManager.Request request = new DownloadManager.Request(uri)
                .setTitle(name)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name);
        ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }

    /** Downloads need no permission on the supported versions. */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
