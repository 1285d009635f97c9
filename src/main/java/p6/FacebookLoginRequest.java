package p6;

import android.net.Uri;

import net.ralrevo.android.board.auth.login.LoginFragment;

/**
 * One Facebook login: the fragment it runs for and the sign-in page to open, which sends the
 * browser back to {baseUrl}/facebook/callback?code=... when the user agreed.
 */
public final class FacebookLoginRequest {
    public static final String REDIRECT_PATH = "/facebook/callback";

    private final LoginFragment fragment;
    private final String baseUrl;

    public FacebookLoginRequest(LoginFragment fragment, String baseUrl) {
        this.fragment = fragment;
        // baseUrl must not end in '/', because the paths appended to it start with one.
        this.baseUrl = baseUrl;
    }

    public LoginFragment getFragment() {
        return fragment;
    }

    public String getAuthCodeUrl() {
        // Only the redirect target is encoded, because it sits inside a query value. Its ':' and
        // '/' become %3A and %2F.
        return baseUrl + "/facebook/authorize?redirect_uri=" + Uri.encode(baseUrl + REDIRECT_PATH);
    }
}
