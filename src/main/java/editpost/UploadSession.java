/*
 * Turns a local content or file URI into an Upload: the whole stream is read into memory, encoded
 * as one base64 string, and paired with a display name and MIME type from the ContentResolver.
 */
package editpost;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the editor's local images and files (content or file URIs) for their upload with a post.
 */
public class UploadSession {
    /** The JSON body of one upload. */
    public static final class Upload {
        private final String _title;
        private final String _fileName;
        private final String _mimeType;
        private final String _data;

        Upload(String title, String fileName, String mimeType, String data) {
            _title = title;
            _fileName = fileName;
            _mimeType = mimeType;
            _data = data;
        }
    }

    private final ContentResolver resolver;

    public UploadSession(Context context) {
        // The resolver comes from the application context, so the session keeps no reference to
        // the calling screen.
        resolver = context.getApplicationContext().getContentResolver();
    }

    /** The file behind the URI with its title (null: none), name and type, its bytes in base64. */
    public Upload read(Uri uri, String title) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = resolver.openInputStream(uri)) {
            if (in == null) {
                throw new FileNotFoundException(uri.toString());
            }
            byte[] buffer = new byte[8192];
            // Reading stops when read returns -1 at the end of the stream; memory use grows with
            // the file's size.
            for (int count; (count = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, count);
            }
        }
        String mimeType = resolver.getType(uri);
        // NO_WRAP gives one unbroken line, about a third larger than the data: 3000 bytes become
        // 4000 characters. Without a known type the generic binary type is used.
        return new Upload(title, fileName(uri), mimeType != null ? mimeType : "application/octet-stream",
                Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
    }

    private String fileName(Uri uri) {
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            try (Cursor cursor = resolver.query(uri, new String[] {OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                    return cursor.getString(0);
                }
            }
        }
        String name = uri.getLastPathSegment();
        return name != null ? name : "file";
    }
}
