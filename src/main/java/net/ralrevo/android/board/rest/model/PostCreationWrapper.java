/*
 * Carries the text of a new post and whether it should be sent as a moderator post; until set, the
 * text is null and the flag false.
 */
package net.ralrevo.android.board.rest.model;

public class PostCreationWrapper {

    private String _text;
    private boolean _postAsModerator;

    public String getText() {
        return _text;
    }

    public boolean isPostAsModerator() {
        return _postAsModerator;
    }

    public void setPostAsModerator(boolean postAsModerator) {
        this._postAsModerator = postAsModerator;
    }

    public void setText(String text) {
        this._text = text;
    }

}
