package markdown;

import android.net.Uri;

/** Opens a link tapped in a post. */
public interface MarkdownUrlSpanCallbacks {
    /**
     * Receives the tapped span's URL exactly as written in the post.
     */
    void openLink(Uri uri);
}
