package threads;

import posts.AttachmentHandler;

/** The thread list's screen, which opens the posts' attachments. */
public interface PostListener extends AttachmentHandler {
}
