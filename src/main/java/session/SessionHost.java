package session;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import b6.ActivityComponentProvider;

import k6.ThreadAdapter;
import k6.UserSession;

import net.ralrevo.android.board.auth.login.LoginActivity;

/**
 * A screen whose sign-in the session follows: it hands out its activity and component, so the
 * navigation drawer and the fragments can work with it.
 */
public interface SessionHost extends ThreadAdapter<AppCompatActivity>, ActivityComponentProvider {
    Activity getHostActivity();

    @Override
    default AppCompatActivity getActivity() {
        // The host activity must be an AppCompatActivity, or this cast throws.
        return (AppCompatActivity) getHostActivity();
    }

    /** Asks the user to sign in: the login screen, whose result the session takes. */
    @Override
    default void requestLogin() {
        // REQUEST_LOGIN marks the result the session reads in onActivityResult.
        getHostActivity().startActivityForResult(new Intent(getHostActivity(), LoginActivity.class), UserSession.REQUEST_LOGIN);
    }
}
