/*
 * Runs the username and password login form and reacts to its outcome. The view holder forwards
 * button and keyboard actions to login, password recovery and registration. login shows a progress
 * dialog and hands the credentials to the injected login controller together with a LoginCallback.
 * notifyCallbacks relays success to the host's onLoginCompleted through the injected handler, and
 * handleLoginError hides the dialog and chooses a reaction by HTTP status. The instance is
 * retained across configuration changes, so the host listener is held weakly and set again on each
 * attach.
 */
package net.ralrevo.android.board.auth.login;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import b6.EnvironmentConfiguration;
import b6.ExceptionLogger;

import com.google.android.gms.analytics.HitBuilders;

import d2.FacebookLoginResultHandler;

import i6.TrackingHandler;

import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;

import javax.inject.Inject;

import l6.SmartLockHelper;

import m6.DialogStyle;
import m6.LoginCallback;
import m6.LoginFragmentListener;

import net.ralrevo.android.board.BoardApplication;
import net.ralrevo.android.board.R;
import net.ralrevo.android.board.auth.registration.ClickListener;
import net.ralrevo.android.board.auth.registration.EmailRegistrationActivity;

import o6.AudioTracker;

import p6.FacebookLoginRequest;
import p6.FacebookResultHandler;

import q8.DialogComponent;

import x8.RxBackend;

/**
 * Fragment that displays a login form.
 */
public class LoginFragment extends Fragment implements
        LoginFragmentViewHolder.Callbacks,
        SmartLockHelper.ResultCallbacks {

    private static final String LOGIN_CATEGORY = "Login";
    private static final String FACEBOOK_ACTION = "login with Facebook";
    public static final int DEFAULT_REQUEST_CODE = Activity.RESULT_CANCELED;

    /**
     * There is one dialog controller per fragment, and because the fragment is retained it
     * outlives activity recreation; the static getter exposes it outside the class.
     */
    private final DialogComponent dialogController = new DialogComponent.DialogControllerBuilder(new DialogStyle(0));

    @Inject
    public RxBackend preferences;

    @Inject
    public ExceptionLogger errorReporter;

    @Inject
    public TrackingHandler tracker;

    @Inject
    public Handler mainHandler;

    @Inject
    public SmartLockHelper smartLockHelper;

    /**
     * Held weakly so the retained fragment does not keep a destroyed activity reachable; onAttach
     * replaces it each time.
     */
    private WeakReference<LoginFragmentListener> loginFragmentCallbacks;
    private LoginFragmentViewHolder loginFragmentViewHolder;

    @Inject
    public AudioTracker loginController;

    @Inject
    public EnvironmentConfiguration serverConfig;

    /**
     * Stays null until setFacebookResultHandler is called, and while it is null onActivityResult
     * ignores Facebook results.
     */
    private FacebookResultHandler facebookResultHandler;

    public LoginFragment() {
        // Retaining keeps the injected fields, the dialog controller and the Facebook handler
        // across rotation; only the view and the host reference are rebuilt.
        setRetainInstance(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection happens only when the host is a LoginActivity; under any other host the
        // @Inject fields are left untouched.
        if (context instanceof LoginActivity) {
            BoardApplication.createFragmentComponent(((LoginActivity) context).getActivityComponent(), this)
                    .inject(this);
        }
        if (context instanceof LoginFragmentListener) {
            loginFragmentCallbacks = new WeakReference<>((LoginFragmentListener) context);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.login_fragment, container, false);
        loginFragmentViewHolder = new LoginFragmentViewHolder(v, this);
        // Pre-fills the last used user name, but only into an empty field, so text already there
        // is not overwritten.
        final String savedUserName = loginController.getLastUserName();
        if (savedUserName != null && loginFragmentViewHolder.userName.length() <= 0) {
            loginFragmentViewHolder.userName.setText(savedUserName);
        }
        return v;
    }

    @Override
    public void onDestroyView() {
        if (loginFragmentViewHolder != null) {
            loginFragmentViewHolder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Stored credentials are requested each time the view is created, and this fragment is
        // both the caller and the receiver of the results.
        smartLockHelper.requestCredentials(this, this);
    }

    @Override
    public void login(String userName, String password) {
        tracker.track(new HitBuilders.EventBuilder()
                .setCategory(LOGIN_CATEGORY)
                .setAction("login"));
        // On failure, handleLoginError hides this dialog again.
        dialogController.show(this);
        // The LoginCallback is given the fragment and both credentials, so a later result can
        // reach this fragment together with the entered values.
        loginController.login(userName, password,
                new LoginCallback(this, userName, password));
    }

    public Bundle getTransitionOptions() {
        if (loginFragmentViewHolder != null) {
            // Builds a shared-element transition on the login image, using the transition name the
            // view holder assigned to it; with no view the caller gets null, which startActivity
            // treats as no options.
            return ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity(), loginFragmentViewHolder.loginImage,
                    ViewCompat.getTransitionName(loginFragmentViewHolder.loginImage)).toBundle();
        } else {
            return null;
        }
    }

    @Override
    public void openPasswordRecovery() {
        tracker.track(new HitBuilders.EventBuilder()
                .setCategory(LOGIN_CATEGORY)
                .setAction("forgot password"));
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        // The recovery page path is appended to the configured base URL, so a change of
        // environment changes the target page.
        intent.setData(Uri.parse(serverConfig.getBaseUrl() + "/password/recover.html"));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(requireContext(), "There are no browser application installed.",
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void openRegistration() {
        tracker.track(new HitBuilders.EventBuilder()
                .setCategory(LOGIN_CATEGORY)
                .setAction("register"));
        final Intent regIntent = new Intent(getContext(), EmailRegistrationActivity.class);
        startActivity(regIntent, getTransitionOptions());
    }

    public static void notifyCallbacks(LoginFragment loginFragment) {
        // Returns without effect when no listener was attached or when it has been garbage
        // collected.
        final LoginFragmentListener callbacks = loginFragment.loginFragmentCallbacks != null ? loginFragment.loginFragmentCallbacks.get() : null;

        if (callbacks != null) {
            // Posting runs onLoginCompleted on the injected handler's thread, whatever thread
            // notifyCallbacks was called from.
            loginFragment.mainHandler.post(callbacks::onLoginCompleted);
        }
    }

    public static void handleLoginError(LoginFragment loginFragment, Integer statusCode, String message,
                                        String userName) {
        loginFragment.dialogController.hide(loginFragment);
        final Context context = loginFragment.getContext();
        // The null checks come first because comparing a null Integer with an int unboxes it and
        // throws NullPointerException; a null status falls through to the generic branch.
        if (statusCode != null && statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
            if (context != null) {
                Toast.makeText(context, R.string.login_error_wrong_credentials,
                        Toast.LENGTH_LONG).show();
            }
            // Wrong credentials are reported to the credential helper only when a user name is
            // known.
            if (userName != null) {
                loginFragment.smartLockHelper.onWrongCredentials(loginFragment, userName);
            }
        } else if (statusCode != null && statusCode == HttpURLConnection.HTTP_FORBIDDEN) {
            loginFragment.tracker.track(new HitBuilders.EventBuilder()
                    .setCategory(LOGIN_CATEGORY)
                    .setAction("force change email"));
            final Activity activity = loginFragment.getActivity();
            // The dialog is shown only while the activity is not finishing, and the user cannot
            // dismiss it without pressing its button.
            if (activity != null && !activity.isFinishing()) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogTheme);
                builder.setTitle(R.string.login_fragment_force_change_mail_dialog_title);
                builder.setMessage(R.string.login_fragment_force_change_mail_dialog_message);
                builder.setPositiveButton(R.string.login_fragment_force_change_mail_dialog_button, new ClickListener(loginFragment, 1));
                builder.setCancelable(false);
                builder.create().show();
            }
        } else {
            // Every other status, including null, is logged as a LoginFailedException; for
            // example, status 500 with message "boom" gives "Login failed with code 500 and
            // message: boom".
            loginFragment.errorReporter.log(new LoginFailedException(statusCode, message));
            if (context != null) {
                Toast.makeText(context,
                        R.string.error_unknown,
                        Toast.LENGTH_SHORT)
                        .show();
            }
        }

    }

    public void fillAndLogin(String userName, String password) {
        // Does nothing when there is no view. Setting the fields fires the text watchers, and
        // login then runs directly without waiting for the button.
        if (loginFragmentViewHolder != null) {
            loginFragmentViewHolder.userName.setText(userName);
            loginFragmentViewHolder.password.setText(password);
            login(userName, password);
        }
    }

    public static DialogComponent getDialogController(LoginFragment loginFragment) {
        return loginFragment.dialogController;
    }

    public static void setFacebookResultHandler(LoginFragment loginFragment, FacebookResultHandler facebookResultHandler) {
        loginFragment.facebookResultHandler = facebookResultHandler;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 41: result of the Facebook web login
        if (requestCode == 41 && resultCode == Activity.RESULT_OK && facebookResultHandler != null && data != null) {
            final String authCode = data.getStringExtra("result.authCode");
            if (authCode != null) {
                // The handler must be a FacebookLoginResultHandler whose first element is an
                // AudioTracker and whose second is a FacebookLoginRequest; otherwise these casts
                // throw ClassCastException.
                final FacebookLoginResultHandler resultHandler = (FacebookLoginResultHandler) facebookResultHandler;
                AudioTracker.handleFacebookAuthCode((AudioTracker) resultHandler.first,
                        (FacebookLoginRequest) resultHandler.second, authCode);
            }
        }
    }

    public static final class LoginFailedException extends Exception {
        public LoginFailedException(Integer httpCode, String message) {
            // Null arguments print as "<null>"; for example, (null, null) gives "Login failed with
            // code <null> and message: <null>".
            super(String.format("Login failed with code %s and message: %s",
                    httpCode == null ? "<null>" : String.valueOf(httpCode),
                    message == null ? "<null>" : message));
        }
    }
}
