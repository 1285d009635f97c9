package content;

import markdown.MarkdownUrlSpanCallbacks;

/** The thread list's screen, which opens the links in posts. */
public interface ContentLinkListener extends MarkdownUrlSpanCallbacks {
}
