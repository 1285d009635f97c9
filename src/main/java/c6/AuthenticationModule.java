/*
 * Builds the authentication objects for an activity. Each call returns a new user session, login
 * controller or Smart Lock helper, made from the context, backend, preferences, environment or
 * activity passed in.
 */
package c6;

import android.app.Activity;
import android.content.Context;

import b6.EnvironmentConfiguration;

import k6.UserSession;

import l6.SmartLockHelper;

import o6.AudioTracker;

import user.UserPreferences;

import x8.RxBackend;

/** The session, the login controller and Smart Lock, for one activity. */
public final class AuthenticationModule {
    public UserSession provideUserSession(Context context, RxBackend rxBackend, UserPreferences userPreferences) {
        return new UserSession(context, rxBackend, userPreferences);
    }

    /**
     * The login controller this method provides is an AudioTracker, built from the context, the
     * backend and the environment configuration.
     */
    public AudioTracker provideLoginController(Context context, RxBackend rxBackend, EnvironmentConfiguration environment) {
        return new AudioTracker(context, rxBackend, environment);
    }

    public SmartLockHelper provideSmartLockHelper(Activity activity) {
        return new SmartLockHelper(activity);
    }
}
