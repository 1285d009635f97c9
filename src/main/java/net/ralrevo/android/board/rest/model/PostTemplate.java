/*
 * Holds the limits and defaults for composing a post: file size and upload count caps, minimum and
 * maximum text length, candidate names for mentions, the starting BB code text and the
 * moderator-posting permission. It has no validation, and each setter stores its value as given,
 * with no range checks.
 */
package net.ralrevo.android.board.rest.model;

import java.util.Set;

public class PostTemplate {

    /**
     * Kept as a long, unlike the int length and count limits.
     */
    private long _maxFileSize;
    private int _maxPictureUploadCount;
    private int _maxPostLength;
    private Set<String> _mentionCandidates;
    private int _minPostLength;
    private String _postBbCode;
    private boolean _isAllowedToPostAsModerator;

    public long getMaxFileSize() {
        return _maxFileSize;
    }

    public int getMaxPictureUploadCount() {
        return _maxPictureUploadCount;
    }

    public int getMaxPostLength() {
        return _maxPostLength;
    }

    /**
     * Returns the stored set itself, so changes a caller makes to it show up in this template.
     */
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

    public void setIsAllowedToPostAsModerator(boolean allowedToPostAsModerator) {
        this._isAllowedToPostAsModerator = allowedToPostAsModerator;
    }

    public void setMaxFileSize(long maxFileSize) {
        this._maxFileSize = maxFileSize;
    }

    public void setMaxPictureUploadCount(int maxPictureUploadCount) {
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
