package k6;

import android.content.Context;
import android.content.Intent;
import android.webkit.CookieManager;

import net.ralrevo.android.board.auth.login.LoginActivity;

import user.UserPreferences;

import x8.RxBackend;

/**
 * The signed-in user's session: its token is kept in the preferences "session" under "token"
 * (RxBackend.SESSION_PREFERENCES/KEY_TOKEN), where the REST client and the screens read it. The
 * one session class for the code's k6.UserSession, auth.UserSession, session.UserSession and
 * k6.AppRouter.
 */
public final class UserSession {
    private final Context context;
    private final RxBackend rxBackend;
    private final UserPreferences userPreferences;

    public UserSession(Context context, RxBackend rxBackend, UserPreferences userPreferences) {
        // Holds the application context, so a session kept past one screen does not hold on to an
        // activity.
        this.context = context.getApplicationContext();
        this.rxBackend = rxBackend;
        this.userPreferences = userPreferences;
    }

    /** A user signed in: what was stored of an earlier user goes, so the drawer loads this one. */
    public void onLogin() {
        userPreferences.clear();
    }

    /** Ends the session on the server, then forgets its token and the user's data here. */
    public void logout() {
        // The token is forgotten on failure too, so signing out always ends the session on this
        // device, even when the server cannot be reached.
        rxBackend.logout(new RxBackend.Callback<Object>() {
            @Override
            public void onSuccess(Object result) {
                forget();
            }

            @Override
            public void onError(Exception e) {
                forget();
            }
        });
    }

    private void forget() {
        // apply() writes to disk later, but the preferences held in memory already lack the token,
        // so isLoggedIn is false right after.
        context.getSharedPreferences(RxBackend.SESSION_PREFERENCES, Context.MODE_PRIVATE).edit().remove(RxBackend.KEY_TOKEN).apply();
        userPreferences.clear();
    }

    /** The request code the web screens start the login screen with. */
    public static final int REQUEST_LOGIN = 30;

    public boolean isLoggedIn() {
        // A stored token is the only sign of being signed in; it is not checked against the server
        // here.
        return token() != null;
    }

    /** Gives the web pages under baseUrl the session, as their "session" cookie; nothing when signed out. */
    public void apply(String baseUrl) {
        String token = token();
        if (token != null) {
            CookieManager.getInstance().setCookie(baseUrl, "session=" + token);
        }
    }

    /** Drops what the web pages keep of a session. */
    public void clear() {
        // Removes every WebView cookie, not only the session one; null means no completion
        // callback is wanted.
        CookieManager.getInstance().removeAllCookies(null);
    }

    /**
     * Takes the login screen's result: true for the login request, which is then handled. The web
     * screen learns of a new sign-in when it resumes, and its pages get it then.
     */
    public boolean handleActivityResult(int requestCode, int resultCode) {
        return requestCode == REQUEST_LOGIN;
    }

    private String token() {
        return context.getSharedPreferences(RxBackend.SESSION_PREFERENCES, Context.MODE_PRIVATE).getString(RxBackend.KEY_TOKEN, null);
    }

    /** The signed-in entries of menus are offered. */
    public boolean isEnabled() {
        return isLoggedIn();
    }

    /** Opens the login screen. */
    public void login() {
        // NEW_TASK is required because an application context, not an activity, starts the screen.
        context.startActivity(new Intent(context, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public void requestLogin() {
        login();
    }
}
