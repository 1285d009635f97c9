/*
 * Holds a related user's id, display name and profile and avatar links, with equality and hashing
 * based only on the id.
 */
package net.ralrevo.android.board.rest.model;

public class Relation {

    private String _avatarUrl;
    private String _displayName;
    private Long _id;
    private String _profileUrl;

    /**
     * Two relations with equal ids are equal even if their names or links differ; two with null
     * ids are also equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Relation relation = (Relation) o;

        if (_id != null ? !_id.equals(relation._id) : relation._id != null)
            return false;

        return true;
    }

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

    /**
     * Matches equals: a null id hashes to 0, otherwise the Long's own hash is used.
     */
    @Override
    public int hashCode() {
        int result = _id != null ? _id.hashCode() : 0;
        return result;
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

    /**
     * Throws ValidationException with no message when any of the four fields is null; Relation
     * does not implement Validatable.
     */
    public void validate() throws ValidationException {
        if (_id == null || _displayName == null || _profileUrl == null || _avatarUrl == null)
            throw new ValidationException();
    }

}
