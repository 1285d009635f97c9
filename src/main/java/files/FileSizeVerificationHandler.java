package files;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;

/**
 * Checks a picked image or file against the largest size the server takes (from the editor's
 * template) and tells the user when one is too large.
 */
public class FileSizeVerificationHandler {
    private static final String STATE_MAX_FILE_SIZE = "state.maxFileSize";

    /** The files a template allows: any type up to maxFileSize bytes. */
    public static final class AllowedTypes {
        private final long maxFileSize;

        public AllowedTypes(long maxFileSize) {
            this.maxFileSize = maxFileSize;
        }
    }

    private final Context context;
    private long maxFileSize;

    public FileSizeVerificationHandler(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setAllowedTypes(AllowedTypes allowedTypes) {
        maxFileSize = allowedTypes.maxFileSize;
    }

    public long getMaxFileSize() {
        return maxFileSize;
    }

    /** Whether the file can be read and is no larger than allowed (any size before a template is known). */
    public boolean isValid(Uri uri) {
        long size = size(uri);
        // Unreadable files (-1) are refused. A max of 0 or less means no template is known yet, so
        // any size passes. Example: with 2097152 as the max, a 3 MB file is refused.
        return size >= 0 && (maxFileSize <= 0 || size <= maxFileSize);
    }

    /** Shows the message (with a %s for the largest size) about a refused file. */
    public void showError(int messageRes) {
        // The size is rounded down by readableSize, so 1.5 MB shows as "1 MB".
        Toast.makeText(context, context.getString(messageRes, readableSize(maxFileSize)), Toast.LENGTH_LONG).show();
    }

    public void saveState(Bundle outState) {
        outState.putLong(STATE_MAX_FILE_SIZE, maxFileSize);
    }

    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // A bundle without the key keeps the current value.
            maxFileSize = savedInstanceState.getLong(STATE_MAX_FILE_SIZE, maxFileSize);
        }
    }

    /** The size from the content provider, else by reading the file; -1 when it cannot be read. */
    private long size(Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[] {OpenableColumns.SIZE}, null, null, null)) {
            // A provider may leave the size column null when it does not know the size; then the
            // bytes are counted below.
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getLong(0);
            }
        } catch (RuntimeException e) {
            // not a provider that knows sizes: read the file below
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                return -1;
            }
            long size = 0;
            byte[] buffer = new byte[8192];
            // This reads the whole stream to count its bytes, which can take a while for large
            // files.
            for (int count; (count = in.read(buffer)) > 0; ) {
                size += count;
            }
            return size;
        } catch (IOException | SecurityException e) {
            return -1;
        }
    }

    /** "2 MB", "512 KB". */
    static String readableSize(long bytes) {
        // Integer division rounds down: 1572864 gives "1 MB" and 1000 gives "0 KB".
        if (bytes >= 1024 * 1024) {
            return (bytes / (1024 * 1024)) + " MB";
        }
        return (bytes / 1024) + " KB";
    }
}
