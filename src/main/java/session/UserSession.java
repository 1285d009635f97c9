package session;

import android.content.Context;
import android.webkit.CookieManager;

import x8.RxBackend;

/**
 * The app's sign-in as the web screens see it: the session token the app keeps (preferences
 * "session", key "token") goes to the forum's web pages as their "session" cookie.
 */
public final class UserSession {
    /** The request code web screens start the login screen with. */
    public static final int REQUEST_LOGIN = 30;

    private final Context context;

    public UserSession(Context context) {
        this.context = context.getApplicationContext();
    }

    public boolean isLoggedIn() {
        return token() != null;
    }

    /** Gives the web pages under baseUrl the signed-in user's session; nothing when signed out. */
    public void apply(String baseUrl) {
        String token = token();
        if (token != null) {
            CookieManager.getInstance().setCookie(baseUrl, "session=" + token);
        }
    }

    /** Drops what the web pages keep of a session. */
    public void clear() {
        CookieManager.getInstance().removeAllCookies(null);
    }

    /**
     * Takes the login screen's result: true for the login request, which is then handled. The
     * screen learns of a new sign-in when it resumes, and the web pages get it then.
     */
    public boolean handleActivityResult(int requestCode, int resultCode) {
        return requestCode == REQUEST_LOGIN;
    }

    private String token() {
        return context.getSharedPreferences(RxBackend.SESSION_PREFERENCES, Context.MODE_PRIVATE).getString(RxBackend.KEY_TOKEN, null);
    }
}
