package o6;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import b6.EnvironmentConfiguration;

import com.google.gson.JsonObject;

import d2.FacebookLoginResultHandler;

import m.a.a.a.m.g.FacebookToken;

import net.ralrevo.android.board.auth.login.FacebookWebLoginActivity;
import net.ralrevo.android.board.auth.login.LoginFragment;
import net.ralrevo.android.board.auth.registration.FacebookRegistrationActivity;

import p6.FacebookLoginRequest;

import x8.RxBackend;

/**
 * The login controller: signs the user in with user name and password, or with Facebook through
 * the sign-in page that FacebookWebLoginActivity shows (its auth code comes back to LoginFragment
 * with request 41 and is traded here for a session). A session's token is kept in the preferences
 * "session" under "token", where RxBackend and the screens read it; the user name is kept for the
 * next login form.
 */
public final class AudioTracker {
    /**
     * Kept in the same "session" preferences as the token.
     */
    private static final String KEY_LAST_USER_NAME = "lastUserName";

    private final Context context;
    private final RxBackend rxBackend;
    private final EnvironmentConfiguration environment;

    public AudioTracker(Context context, RxBackend rxBackend, EnvironmentConfiguration environment) {
        // The application context is kept because this controller is used across screens and must
        // not hold an activity.
        this.context = context.getApplicationContext();
        this.rxBackend = rxBackend;
        this.environment = environment;
    }

    /** The user name of the last login with a password, or null. */
    public String getLastUserName() {
        return preferences().getString(KEY_LAST_USER_NAME, null);
    }

    /** Signs in; the callback gets the session's token or the error (an RxBackend.HttpException: 401 for wrong credentials). */
    public void login(String userName, String password, RxBackend.AvatarUploadCallback<String> callback) {
        rxBackend.login(userName, password, new RxBackend.AvatarUploadCallback<String>() {
            @Override
            public void onSuccess(String token) {
                // The session is stored before the caller hears of success, so code run from the
                // callback already finds the token.
                startSession(token, userName);
                callback.onSuccess(token);
            }

            @Override
            public void onError(Exception e) {
                callback.onError(e);
            }
        });
    }

    /** Opens the Facebook sign-in page for the login fragment, which gets its auth code back (request 41). */
    public void loginWithFacebook(LoginFragment fragment) {
        FacebookLoginRequest request = new FacebookLoginRequest(fragment, environment.getBaseUrl());
        // The handler is registered before the page opens, so the result for request 41 finds it
        // when it comes back.
        LoginFragment.setFacebookResultHandler(fragment, new FacebookLoginResultHandler(this, request));
        fragment.startActivityForResult(new Intent(context, FacebookWebLoginActivity.class)
                .putExtra("extra.authCodeUrl", request.getAuthCodeUrl()), 41);
    }

    /**
     * Trades the auth code for a session. A Facebook account the forum knows is signed in; any
     * other goes on to the Facebook registration with the token the forum handed out for it.
     */
    public static void handleFacebookAuthCode(AudioTracker controller, FacebookLoginRequest request, String authCode) {
        LoginFragment fragment = request.getFragment();
        // The progress dialog shown here is hidden again only on the registration branch below.
        LoginFragment.getDialogController(fragment).show(fragment);
        // Sends the auth code with no access token; loginWithFacebookToken sends the reverse.
        controller.rxBackend.loginWithFacebook(authCode, null, new RxBackend.AvatarUploadCallback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject result) {
                if (result.has("token")) {
                    // No user name is stored for Facebook logins, so the login form keeps showing
                    // the last password login's name.
                    controller.startSession(result.get("token").getAsString(), null);
                    LoginFragment.notifyCallbacks(fragment);
                } else {
                    LoginFragment.getDialogController(fragment).hide(fragment);
                    // A result without "token" must carry "registration" with accessToken,
                    // facebookId and name. All three are read without checks.
                    JsonObject registration = result.getAsJsonObject("registration");
                    FacebookToken token = new FacebookToken(registration.get("accessToken").getAsString(),
                            registration.get("facebookId").getAsString(), registration.get("name").getAsString());
                    // The fragment may have been detached while the request ran; then the
                    // registration screen is not opened.
                    if (fragment.getActivity() != null) {
                        fragment.startActivity(new Intent(fragment.getActivity(), FacebookRegistrationActivity.class)
                                .putExtra("extra.FacebookToken", token));
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                // Errors other than RxBackend.HttpException report a null status.
                LoginFragment.handleLoginError(fragment, e instanceof RxBackend.HttpException
                        ? ((RxBackend.HttpException) e).status : null, e.getMessage(), null);
            }
        });
    }

    /** Signs in with the token of a Facebook account that was just registered. */
    public void loginWithFacebookToken(FacebookToken token, RxBackend.AvatarUploadCallback<String> callback) {
        rxBackend.loginWithFacebook(null, token.getAccessToken(), new RxBackend.AvatarUploadCallback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject result) {
                // Here the result must carry "token", because the account was registered just
                // before.
                String sessionToken = result.get("token").getAsString();
                startSession(sessionToken, null);
                callback.onSuccess(sessionToken);
            }

            @Override
            public void onError(Exception e) {
                callback.onError(e);
            }
        });
    }

    private void startSession(String token, String userName) {
        SharedPreferences.Editor editor = preferences().edit().putString(RxBackend.KEY_TOKEN, token);
        // A null user name leaves the stored one as it was.
        if (userName != null) {
            editor.putString(KEY_LAST_USER_NAME, userName);
        }
        // apply writes to disk in the background, but readers in this process see the new token at
        // once.
        editor.apply();
    }

    private SharedPreferences preferences() {
        return context.getSharedPreferences(RxBackend.SESSION_PREFERENCES, Context.MODE_PRIVATE);
    }
}
