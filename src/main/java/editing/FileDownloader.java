/*
 * Copies the content behind a URI into the attachments cache folder on a new daemon thread, then
 * posts the file or the error to the main looper. Each posted runnable checks the cancelled flag
 * only when it runs on the main thread, so cancel() suppresses callbacks that have not run yet
 * while the copy itself carries on. The folder is the same one EditorLoadCallable empties when an
 * editor sets up.
 */
package editing;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Fetches a chosen file that is not on the device yet (a cloud document) into the app's cache, in
 * the background; the callback hears the result on the main thread unless cancelled.
 */
public class FileDownloader {
    /** Hears the downloaded file or the error. */
    public interface Callback {
        void onDownloaded(File file);

        void onError(Throwable e);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean cancelled;

    public void download(Context context, Uri uri, Callback callback) {
        // The thread captures only the application context, not the calling screen.
        Context app = context.getApplicationContext();
        Thread thread = new Thread(() -> {
            try {
                File file = copy(app, uri);
                mainHandler.post(() -> {
                    if (!cancelled) callback.onDownloaded(file);
                });
            } catch (IOException | RuntimeException e) {
                mainHandler.post(() -> {
                    if (!cancelled) callback.onError(e);
                });
            }
        }, "FileDownloader");
        thread.setDaemon(true);
        thread.start();
    }

    public void cancel() {
        // The flag is never reset, so later downloads through this same instance also deliver
        // nothing.
        cancelled = true;
    }

    private static File copy(Context context, Uri uri) throws IOException {
        File folder = new File(context.getCacheDir(), "attachments");
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("No folder " + folder);
        }
        String name = null;
        try (Cursor cursor = context.getContentResolver().query(uri, new String[] {OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        }
        // getName() keeps only the last path part of the display name, so "docs/report.pdf"
        // becomes "report.pdf"; an earlier file of the same name in the folder is overwritten.
        File file = new File(folder, name != null ? new File(name).getName() : "attachment");
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("Cannot read " + uri);
            }
            byte[] buffer = new byte[8192];
            for (int count; (count = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, count);
            }
        }
        return file;
    }
}
