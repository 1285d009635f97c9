/*
 * Carries an edited post: new text, an array of image ids, whether to delete the attachment and
 * whether to post as moderator, with no validation.
 */
package net.ralrevo.android.board.rest.model;

public class EditPostWrapper {
    private boolean _deleteAttachment;
    private int[] _imageIds;
    private boolean _postAsModerator;
    private String _text;

    public int[] getImageIds() {
        return _imageIds;
    }

    public String getText() {
        return _text;
    }

    public boolean isDeleteAttachment() {
        return _deleteAttachment;
    }

    public boolean isPostAsModerator() {
        return _postAsModerator;
    }

    public void setDeleteAttachment(boolean deleteAttachment) {
        _deleteAttachment = deleteAttachment;
    }

    /**
     * The array is stored by reference, so later changes by the caller show up here.
     */
    public void setImageIds(int[] imageIds) {
        _imageIds = imageIds;
    }

    public void setPostAsModerator(boolean isModerator) {
        _postAsModerator = isModerator;
    }

    public void setText(String text) {
        _text = text;
    }
}
