/*
 * Hosts the login form fragment and finishes once login succeeds. The fragment reports success
 * through onLoginCompleted, which records the login in the session store and asks for the
 * notification permission on Android 13 and later. It then either starts the activity named in
 * "extra.activityToLaunch" with the "extra.launchExtras" bundle, or returns RESULT_OK to the
 * caller. onActivityResult forwards a picked stored credential to the fragment.
 */
package net.ralrevo.android.board.auth.login;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import b6.ActivityComponent;
import b6.BaseActivity;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.auth.api.credentials.Credential;

import i6.TrackingHandler;

import javax.inject.Inject;

import k6.UserSession;

import l6.SmartLockHelper;

import m6.LoginFragmentListener;

import net.ralrevo.android.board.BoardApplication;
import net.ralrevo.android.board.R;

import o7.ActivityInjector;

import ja.Logger;

import t8.FragmentReference;

import u1.PermissionResultCallback;

/**
 * Activity that shows a wrapper for {@link LoginFragment}.
 */
public class LoginActivity extends BaseActivity implements LoginFragmentListener {
    /**
     * Equals RESULT_CANCELED, which is 0.
     */
    public static final int DEFAULT_CODE = Activity.RESULT_CANCELED;
    private ActivityComponent activityComponent;

    @Inject
    public TrackingHandler tracker;

    @Inject
    public UserSession accountStore;

    @Inject
    public SmartLockHelper smartLockHelper;

    private final FragmentReference<LoginFragment> loginFragmentRef = new FragmentReference<>();
    /**
     * Registered as a field initializer because AndroidX requires result launchers to be
     * registered before the activity is started; launching it after login shows the system
     * permission prompt.
     */
    private final ActivityResultLauncher<String> requestNotificationPermission =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), new PermissionResultCallback(7));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both injectors run before the layout is set, so the injected fields are ready for
        // anything the layout creates.
        ActivityInjector.inject(this);
        getActivityComponent().inject(this);

        setContentView(R.layout.login_activity);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes onLoginCompleted read the extras of the newest launch
        // rather than those of the first one.
        setIntent(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LoginFragment loginFragment = loginFragmentRef.get(this, R.id.login_fragment);
        // 111: a stored credential was picked, 112: credentials were saved after a resolution
        if (requestCode == 111 && resultCode == Activity.RESULT_OK) {
            // The credential is read with the extra key of the Play services Credentials API and
            // passed to the fragment found by its layout id.
            SmartLockHelper.handleCredential(loginFragment,
                    (Credential) data.getParcelableExtra("com.google.android.gms.credentials.Credential"));
        } else if (requestCode == 112 && resultCode == Activity.RESULT_OK) {
            Logger.debug("Stored credentials after applying resolution from status.");
        }
    }

    @Override
    public void onLoginCompleted() {
        accountStore.onLogin();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestNotificationPermission.launch(Manifest.permission.POST_NOTIFICATIONS);
        }
        final Intent intent = getIntent();
        if (intent.hasExtra("extra.activityToLaunch")) {
            // The extra holds a Class object serialized into the intent; the raw cast means any
            // other value fails here with a ClassCastException.
            final Intent launchIntent = new Intent(this, (Class) intent.getSerializableExtra("extra.activityToLaunch"));
            final Bundle launchExtras = intent.getBundleExtra("extra.launchExtras");
            if (launchExtras != null) {
                launchIntent.putExtras(launchExtras);
            }
            startActivity(launchIntent);
        } else {
            // Without a target activity the caller receives RESULT_OK; when another activity is
            // started, the result keeps its default, and finish() closes the login screen in both
            // cases.
            setResult(Activity.RESULT_OK);
        }
        finish();
    }

    public ActivityComponent getActivityComponent() {
        if (activityComponent == null) {
            // Built lazily so the fragment can request it during attach; the same instance then
            // serves every injection.
            activityComponent = BoardApplication.createActivityComponent(this, LoginActivity.class);
        }
        return activityComponent;
    }

    @Override
    public void onBackPressed() {
        // Leaving with back is logged as a Login/cancel event before the default handling finishes
        // the activity.
        tracker.track(new HitBuilders.EventBuilder()
                .setCategory("Login")
                .setAction("cancel"));
        super.onBackPressed();
    }
}
