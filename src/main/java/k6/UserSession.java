package k6;

import android.content.Context;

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
        context.getSharedPreferences(RxBackend.SESSION_PREFERENCES, Context.MODE_PRIVATE).edit().remove(RxBackend.KEY_TOKEN).apply();
        userPreferences.clear();
    }
}
