/*
 * Data for editing an existing post: its attachment and images, the post text as a BB-code string,
 * an editable-until value, length, file size and picture limits, mention candidates and a
 * moderator flag. It has no validation, and fields left unset are null or 0.
 */
package net.ralrevo.android.board.rest.model;

import java.util.List;
import java.util.Set;

public class EditPostTemplate {

    /**
     * Null unless set, so a post without an attachment shows up as null here.
     */
    private Attachment _attachment;
    /**
     * Kept as a raw long with no conversion in this class.
     */
    private long _editableTo;
    private List<GalleryImageReference> _images;
    private boolean _isAllowedToPostAsModerator;
    private long _maxFileSize;
    private int _maxPictureUploadCount;
    private int _maxPostLength;
    private Set<String> _mentionCandidates;
    private int _minPostLength;
    private String _postBbCode;

    public Attachment getAttachment() {
        return _attachment;
    }

    public long getEditableTo() {
        return _editableTo;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<GalleryImageReference> getImages() {
        return _images;
    }

    public long getMaxFileSize() {
        return _maxFileSize;
    }

    public int getMaxPictureUploadCount() {
        return _maxPictureUploadCount;
    }

    public int getMaxPostLength() {
        return _maxPostLength;
    }

    public Set<String> getMentionCandidates() {
        return _mentionCandidates;
    }

    public int getMinPostLength() {
        return _minPostLength;
    }

    public String getPostBbCode() {
        return _postBbCode;
    }

    public boolean isAllowedToPostAsModerator() {
        return _isAllowedToPostAsModerator;
    }

    public void setAttachment(Attachment attachment) {
        _attachment = attachment;
    }

    public void setEditableTo(long editableTo) {
        _editableTo = editableTo;
    }

    public void setImages(List<GalleryImageReference> images) {
        _images = images;
    }

    public void setIsAllowedToPostAsModerator(boolean allowedToPostAsModerator) {
        _isAllowedToPostAsModerator = allowedToPostAsModerator;
    }

    public void setMaxFileSize(long maxFileSize) {
        _maxFileSize = maxFileSize;
    }

    public void setMaxPictureUploadCount(int maxPictureUploadCount) {
        // The setters from here on assign through this, which has the same effect as the bare
        // field writes above.
        this._maxPictureUploadCount = maxPictureUploadCount;
    }

    public void setMaxPostLength(int maxPostLength) {
        this._maxPostLength = maxPostLength;
    }

    public void setMentionCandidates(Set<String> mentionCandidates) {
        this._mentionCandidates = mentionCandidates;
    }

    public void setMinPostLength(int minPostLength) {
        this._minPostLength = minPostLength;
    }

    public void setPostBbCode(String postBbCode) {
        this._postBbCode = postBbCode;
    }
}
