/*
 * Holds one avatar URL string with no validation, so it may be null.
 */
package net.ralrevo.android.board.rest.model;

public class AvatarResponse {
    private String _bigAvatarUrl;

    public String getBigAvatarUrl() {
        return _bigAvatarUrl;
    }

    public void setBigAvatarUrl(String bigAvatarUrl) {
        _bigAvatarUrl = bigAvatarUrl;
    }
}
