package content;

import markdown.MarkdownRenderer;

/** What the thread list needs to show posts: the renderer of their markup. */
public final class ThreadService {
    /**
     * One renderer per service, reused for every post.
     */
    private final MarkdownRenderer renderer = new MarkdownRenderer();

    public MarkdownRenderer getRenderer() {
        return renderer;
    }
}
