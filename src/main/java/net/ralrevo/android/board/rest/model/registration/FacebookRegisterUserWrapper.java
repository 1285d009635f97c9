/*
 * FacebookRegisterUserWrapper holds the values for a registration made through Facebook: access
 * token, Facebook id, username and an infobrief flag. It has plain getters and setters and no
 * validation of its own.
 */
package net.ralrevo.android.board.rest.model.registration;

public class FacebookRegisterUserWrapper {

    private String _facebookAccessToken;

    private String _facebookId;

    /**
     * A boolean that stays false unless setInfobrief(true) is called.
     */
    private boolean _infobrief;

    private String _username;

    public String getFacebookAccessToken() {
        return _facebookAccessToken;
    }

    public String getFacebookId() {
        return _facebookId;
    }

    public String getUsername() {
        return _username;
    }

    public boolean isInfobrief() {
        return _infobrief;
    }

    public void setFacebookAccessToken(String facebookAccessToken) {
        _facebookAccessToken = facebookAccessToken;
    }

    public void setFacebookId(String facebookId) {
        _facebookId = facebookId;
    }

    public void setInfobrief(boolean infobrief) {
        _infobrief = infobrief;
    }

    public void setUsername(String username) {
        _username = username;
    }

}
