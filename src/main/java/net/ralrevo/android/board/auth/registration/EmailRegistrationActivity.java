/*
 * Runs the e-mail sign-up form. A button click reads the fields and sends them to the backend
 * while a progress dialog is up. A reply without errors leads to a sign-in with the same name and
 * password, and then to the avatar screen. Any failure dismisses the dialog: field errors from the
 * server go to the matching input, and other failures go to a toast. The static helpers
 * showErrors, startAvatarStep and failed are also used by the Facebook sign-up form.
 */
package net.ralrevo.android.board.auth.registration;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import b6.ActivityComponent;
import b6.BaseActivity;

import com.google.android.gms.analytics.HitBuilders;

import i6.TrackingHandler;

import net.ralrevo.android.board.BoardApplication;
import net.ralrevo.android.board.R;
import net.ralrevo.android.board.rest.model.registration.RegisterUserWrapper;
import net.ralrevo.android.board.rest.model.registration.RegistrationError;
import net.ralrevo.android.board.rest.model.registration.RegistrationResponse;

import o6.AudioTracker;

import o7.ActivityInjector;

import q8.GenericDialogController;

import x8.RxBackend;

/**
 * Registration with user name, e-mail address and password. The server's objections are shown at
 * their fields; a new account is signed in and goes on to the avatar step.
 */
public class EmailRegistrationActivity extends BaseActivity {
    /**
     * Built on first use by getActivityComponent and reused after that.
     */
    private ActivityComponent activityComponent;
    /**
     * Not assigned anywhere in this class; register relies on the injection in onCreate having set
     * them.
     */
    public RxBackend rxBackend;
    public AudioTracker loginController;
    public TrackingHandler tracker;

    /**
     * One dialog controller for the whole screen, shown while registering and signing in.
     */
    private final GenericDialogController progress = new GenericDialogController();
    private EditText userName;
    private EditText email;
    private EditText password;
    private CheckBox infobrief;

    public ActivityComponent getActivityComponent() {
        if (activityComponent == null) {
            activityComponent = BoardApplication.createActivityComponent(this, null);
        }
        return activityComponent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both injections run before the layout and the click handler are set up, so the fields
        // that register uses are in place before any click.
        ActivityInjector.inject(this);
        getActivityComponent().inject(this);
        setContentView(R.layout.registration_email_activity);
        userName = findViewById(R.id.registration_email_username);
        email = findViewById(R.id.registration_email_address);
        password = findViewById(R.id.registration_email_password);
        infobrief = findViewById(R.id.registration_email_infobrief);
        findViewById(R.id.registration_email_button).setOnClickListener(v -> register());
    }

    private void register() {
        tracker.track(new HitBuilders.EventBuilder().setCategory("Registration").setAction("register").setLabel("email"));
        RegisterUserWrapper user = new RegisterUserWrapper();
        // The user name and e-mail are trimmed; the password is sent exactly as typed.
        user.setUsername(userName.getText().toString().trim());
        user.setEmail(email.getText().toString().trim());
        user.setPassword(password.getText().toString());
        user.setInfobrief(infobrief.isChecked());
        progress.show(this, R.string.registration_progress);
        rxBackend.register(user, new RxBackend.AvatarUploadCallback<RegistrationResponse>() {
            @Override
            public void onSuccess(RegistrationResponse response) {
                if (!showErrors(EmailRegistrationActivity.this, response, userName, email, password)) {
                    // Sign-in reads the values stored in the request, so it uses the same trimmed
                    // name that was registered.
                    loginController.login(user.getUsername(), user.getPassword(), new RxBackend.AvatarUploadCallback<String>() {
                        @Override
                        public void onSuccess(String token) {
                            progress.dismiss(EmailRegistrationActivity.this);
                            startAvatarStep(EmailRegistrationActivity.this, user.getUsername());
                        }

                        @Override
                        public void onError(Exception e) {
                            failed(EmailRegistrationActivity.this, progress);
                        }
                    });
                } else {
                    // The form stays open with the errors shown, so the user can correct them and
                    // try again.
                    progress.dismiss(EmailRegistrationActivity.this);
                }
            }

            @Override
            public void onError(Exception e) {
                failed(EmailRegistrationActivity.this, progress);
            }
        });
    }

    /**
     * Shows the response's errors at their fields (user name, e-mail, password; null where the form
     * has none), the others as a message; false when there are none.
     */
    static boolean showErrors(Activity activity, RegistrationResponse response, EditText userName, EditText email, EditText password) {
        if (response.getErrors() == null || response.getErrors().isEmpty()) {
            return false;
        }
        for (RegistrationError error : response.getErrors()) {
            // Example: an error for "email" lands on the e-mail field. An error for any other
            // field name, or for "email" when that field is null, becomes a long toast.
            EditText field = "username".equals(error.getField()) ? userName
                    : "email".equals(error.getField()) ? email : "password".equals(error.getField()) ? password : null;
            if (field != null) {
                field.setError(error.getErrorMessage());
            } else {
                Toast.makeText(activity, error.getErrorMessage(), Toast.LENGTH_LONG).show();
            }
        }
        // Returns true even when every error went to a toast, so callers stop instead of signing
        // in.
        return true;
    }

    /** The new account is signed in: on to its avatar. */
    static void startAvatarStep(Activity activity, String displayName) {
        // A screen that is already finishing starts nothing. Otherwise the form is finished, so
        // Back does not return to it.
        if (!activity.isFinishing()) {
            activity.startActivity(new Intent(activity, RegistrationAvatarActivity.class).putExtra("extra.displayName", displayName));
            activity.finish();
        }
    }

    static void failed(Activity activity, GenericDialogController progress) {
        progress.dismiss(activity);
        // The dialog is dismissed first, then a short generic error is shown; the exception's own
        // message is not displayed.
        Toast.makeText(activity, R.string.error_unknown, Toast.LENGTH_SHORT).show();
    }
}
