package c6;

import android.content.Context;

import session.UserSession;

/** Provides nothing yet: the screens that use it add their objects as they join the app. */
public final class AuthenticationModule {

    public UserSession provideUserSession(Context context) {
        return new UserSession(context);
    }
}
