package net.ralrevo.android.board.rest.model.wrapper;

import java.util.List;

import net.ralrevo.android.board.rest.model.Post;
import net.ralrevo.android.board.rest.model.ValidationException;

/**
 * DTO which wraps a post list of a page. It provides further information about the current
 * page and the total number of pages.
 */
public class PostsPage extends PageWrapper {
    private List<Post> _posts;

    public List<Post> getPosts() {
        return _posts;
    }

    @Override
    public void validate() throws ValidationException {
        super.validate();

        // A null post list fails validation, while an empty list passes.
        if (_posts == null) {
            throw new ValidationException();
        }
    }

    public void setPosts(List<Post> posts) {
        _posts = posts;
    }
}
