/*
 * Public identity of a user: an id, a display name, and avatar and profile URLs. validate rejects
 * the object unless all four are non-null.
 */
package net.ralrevo.android.board.rest.model.user;

import validation.Validatable;

import net.ralrevo.android.board.rest.model.ValidationException;

public class Author implements Validatable {
    private String _avatarUrl;
    private String _displayName;
    private Long _id;
    private String _profileUrl;

    public String getAvatarUrl() {
        return _avatarUrl;
    }

    public String getDisplayName() {
        return _displayName;
    }

    public Long getId() {
        return _id;
    }

    public String getProfileUrl() {
        return _profileUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        _avatarUrl = avatarUrl;
    }

    public void setDisplayName(String displayName) {
        _displayName = displayName;
    }

    public void setId(Long id) {
        _id = id;
    }

    public void setProfileUrl(String profileUrl) {
        _profileUrl = profileUrl;
    }

    @Override
    public void validate() throws ValidationException {
        // For example, an author with id 7 and a display name but a null avatar URL throws here.
        // Empty strings are not rejected, because only null is tested.
        if (_id == null || _displayName == null || _avatarUrl == null || _profileUrl == null) {
            throw new ValidationException();
        }
    }
}
