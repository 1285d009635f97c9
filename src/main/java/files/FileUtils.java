package files;

import android.content.Context;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Locale;

/** File names and titles as the app shows them. */
public final class FileUtils {
    private FileUtils() {}

    /** The title to show for a file: its title, or null (keep the default) when it has none. */
    public static String getDisplayName(Context context, String title) {
        // A blank or whitespace-only title gives null; any other title is returned trimmed.
        return title == null || title.trim().isEmpty() ? null : title.trim();
    }

    // ---- writing: the editor's attachments and images ----
    /** The file's MIME type: the provider's, else the one of its extension; null when unknown. */
    public static String getMimeType(Context context, Uri uri) {
        // For content URIs the resolver's answer is final, even when it is null; the extension is
        // not tried.
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return context.getContentResolver().getType(uri);
        }
        String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        // The extension is lower-cased with Locale.ROOT so that "JPG" matches and the device
        // locale cannot change letters.
        return extension == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.ROOT));
    }

    /** The file's name: the provider's display name, else the last part of its path; null when unknown. */
    public static String getFileName(Context context, Uri uri) {
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            try (Cursor cursor = context.getContentResolver().query(uri, new String[] {OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    return cursor.getString(0);
                }
            } catch (RuntimeException e) {
                return null;
            }
            return null;
        }
        return uri.getLastPathSegment();
    }

    /** The file on the device behind a file URI; null for other URIs. */
    public static File getFile(Context context, Uri uri) {
        // Only file URIs that have a path map to a File.
        return ContentResolver.SCHEME_FILE.equals(uri.getScheme()) && uri.getPath() != null ? new File(uri.getPath()) : null;
    }
}
