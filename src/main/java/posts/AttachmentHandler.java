package posts;

import android.net.Uri;

/** Opens a post's attachment: audio in the player, other files as downloads. */
public interface AttachmentHandler {
    void openAudio(Uri uri);

    /**
     * The suggested name and extension are offered for the saved file.
     */
    void downloadFile(Uri uri, String suggestedFileName, String suggestedFileExtension);
}
