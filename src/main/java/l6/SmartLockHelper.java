package l6;

import android.app.Activity;
import android.content.IntentSender;

import androidx.fragment.app.Fragment;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialRequest;
import com.google.android.gms.auth.api.credentials.Credentials;
import com.google.android.gms.auth.api.credentials.CredentialsClient;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;

import ja.Logger;

import n8.PlayServicesHelper;

import net.ralrevo.android.board.auth.login.LoginFragment;

/**
 * Smart Lock for Passwords (Play services' Credentials API) on the login screen: it offers a
 * stored credential to the form, keeps the credential that signed in and forgets one that was
 * refused. Choosing among credentials and saving may need the user: the activity gets the answer
 * with request 111 (a credential was picked) or 112 (it was saved). Without Play services it does
 * nothing, and the form shows the last user name only.
 */
public final class SmartLockHelper {
    /** Gets a stored credential to sign in with. */
    public interface ResultCallbacks {
        void fillAndLogin(String userName, String password);
    }

    /**
     * These codes reach the activity's onActivityResult, so they must not collide with its other
     * request codes.
     */
    private static final int REQUEST_CREDENTIAL = 111;
    private static final int REQUEST_SAVE = 112;

    private final Activity activity;

    public SmartLockHelper(Activity activity) {
        this.activity = activity;
    }

    /** Signs in with the stored credential, or lets the user pick one (request 111), if there is any. */
    public void requestCredentials(Fragment fragment, ResultCallbacks callbacks) {
        // Null without Play services; every entry point then returns without doing anything.
        CredentialsClient client = client();
        if (client == null) {
            return;
        }
        client.request(new CredentialRequest.Builder().setPasswordLoginSupported(true).build())
                .addOnCompleteListener(activity, task -> {
                    if (task.isSuccessful()) {
                        Credential credential = task.getResult().getCredential();
                        // The fragment may have left the screen while Play services answered; a
                        // detached form is not filled.
                        if (fragment.isAdded() && credential != null) {
                            callbacks.fillAndLogin(credential.getId(), credential.getPassword());
                        }
                    } else if (task.getException() instanceof ResolvableApiException
                            && ((ResolvableApiException) task.getException()).getStatusCode() == CommonStatusCodes.RESOLUTION_REQUIRED) {
                        // RESOLUTION_REQUIRED means the user has to choose, so the picker shows
                        // and the choice comes back with request 111. Other failures leave the
                        // form unfilled and say nothing.
                        resolve((ResolvableApiException) task.getException(), REQUEST_CREDENTIAL);
                    }
                });
    }

    /** Signs in with the credential the user picked. */
    public static void handleCredential(LoginFragment fragment, Credential credential) {
        if (fragment != null && credential != null) {
            fragment.fillAndLogin(credential.getId(), credential.getPassword());
        }
    }

    /** Keeps the credentials that signed in; Play services may ask the user first (request 112). */
    public void saveCredentials(String userName, String password) {
        CredentialsClient client = client();
        if (client == null) {
            return;
        }
        client.save(new Credential.Builder(userName).setPassword(password).build())
                .addOnCompleteListener(activity, task -> {
                    // Any resolvable error starts a resolution; an error without one means nothing
                    // is saved.
                    if (task.getException() instanceof ResolvableApiException) {
                        resolve((ResolvableApiException) task.getException(), REQUEST_SAVE);
                    }
                });
    }

    /** Forgets the stored credential of a user whose password was refused. */
    public void onWrongCredentials(Fragment fragment, String userName) {
        CredentialsClient client = client();
        if (client != null) {
            client.delete(new Credential.Builder(userName).build());
        }
    }

    private CredentialsClient client() {
        // A new client per call, and availability is checked again each time.
        return new PlayServicesHelper(activity).isAvailable() ? Credentials.getClient(activity) : null;
    }

    private void resolve(ResolvableApiException e, int requestCode) {
        // A finishing activity could not receive the result, so no resolution is started.
        if (activity.isFinishing()) {
            return;
        }
        try {
            e.startResolutionForResult(activity, requestCode);
        } catch (IntentSender.SendIntentException sendFailed) {
            Logger.warn(sendFailed, "Smart Lock resolution failed.");
        }
    }
}
