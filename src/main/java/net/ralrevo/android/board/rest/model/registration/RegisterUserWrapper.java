/*
 * RegisterUserWrapper holds email, password, username and an infobrief flag for a registration,
 * with plain getters and setters and no validation.
 */
package net.ralrevo.android.board.rest.model.registration;

public class RegisterUserWrapper {

    private String _email;

    private boolean _infobrief;

    /**
     * The password is stored exactly as passed in and returned unchanged by getPassword.
     */
    private String _password;

    private String _username;

    public String getEmail() {
        return _email;
    }

    public String getPassword() {
        return _password;
    }

    public String getUsername() {
        return _username;
    }

    public boolean isInfobrief() {
        return _infobrief;
    }

    public void setEmail(String email) {
        _email = email;
    }

    public void setInfobrief(boolean infobrief) {
        _infobrief = infobrief;
    }

    public void setPassword(String password) {
        _password = password;
    }

    public void setUsername(String username) {
        _username = username;
    }

}
