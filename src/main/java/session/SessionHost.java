package session;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import b6.ActivityComponentProvider;

import k6.ThreadAdapter;

/**
 * A screen whose sign-in the session follows: it hands out its activity and component, so the
 * navigation drawer and the fragments can work with it.
 */
public interface SessionHost extends ThreadAdapter<AppCompatActivity>, ActivityComponentProvider {
    Activity getHostActivity();

    @Override
    default AppCompatActivity getActivity() {
        return (AppCompatActivity) getHostActivity();
    }

    /** Asks the user to sign in; the login screen joins here, as in b6.BaseActivity2. */
    @Override
    default void requestLogin() {
    }
}
