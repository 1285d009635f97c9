package upload;

import java.io.IOException;

/** An upload of a post's images or file failed; the kind tells the editor what to say. */
public class UploadException extends IOException {
    /**
     * An IOException, so it travels through the usual I/O error paths; callers tell the kind apart
     * by subclass, and the cause is kept.
     */
    public UploadException(String message, Throwable cause) {
        super(message, cause);
    }

    /** An image could not be uploaded. */
    public static class ImageUploadException extends UploadException {
        public ImageUploadException(Throwable cause) {
            super("Image upload failed", cause);
        }
    }

    /** The attached file could not be uploaded. */
    public static class FileUploadException extends UploadException {
        public FileUploadException(Throwable cause) {
            super("File upload failed", cause);
        }
    }

    /** The server refused an image or file as too large. */
    public static class FileSizeException extends UploadException {
        public FileSizeException(Throwable cause) {
            super("File too large", cause);
        }
    }

    /** The server did not answer an upload in time. */
    public static class UploadTimeoutException extends UploadException {
        public UploadTimeoutException(Throwable cause) {
            super("Upload timed out", cause);
        }
    }
}
