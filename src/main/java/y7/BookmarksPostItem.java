package y7;

import net.ralrevo.android.board.rest.model.Post;

/** A row of the bookmarked posts: the post as the server has it now, with its thread's title as stored. */
public final class BookmarksPostItem {
    private final Post post;
    private final String title;

    /**
     * The row heading comes from title, not from the post; both are kept as given.
     */
    public BookmarksPostItem(Post post, String title) {
        this.post = post;
        this.title = title;
    }

    public Post getPost() {
        return post;
    }

    public String getTitle() {
        return title;
    }
}
