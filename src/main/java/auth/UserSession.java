package auth;

import b6.BaseActivity2;

/** The signed-in state as one screen sees it; signing in goes through the screen. */
public final class UserSession {
    private final BaseActivity2 activity;

    public UserSession(BaseActivity2 activity) {
        this.activity = activity;
    }

    public boolean isLoggedIn() {
        return activity.isLoggedIn();
    }

    /** The signed-in entries of menus are offered. */
    public boolean isEnabled() {
        return isLoggedIn();
    }

    public void requestLogin() {
        activity.requestLogin();
    }

    public void login() {
        activity.requestLogin();
    }
}
