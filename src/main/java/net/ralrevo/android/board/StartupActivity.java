/*
 * Runs the launcher entry screen. onCreate sets a splash exit animation on Android 12 and later
 * and injects dependencies. It then closes itself when it is a second launcher start inside an
 * existing task; otherwise it inflates the layout and binds views. onPostCreate skips all work for
 * a closed duplicate. Otherwise it shows an environment hint outside production, then either shows
 * a Play services error dialog or tries to update the security provider and marks the tutorial
 * step shown.
 */
package net.ralrevo.android.board;

import a6.SplashExitAnimation;
import a6.TutorialDismissListener;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.window.SplashScreen;

import b6.EnvironmentConfiguration;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;

import ja.Logger;

import java.util.Set;

import m8.TutorialStateHelper;

import n8.PlayServicesHelper;

import p5.CharUtils;

public final class StartupActivity extends Activity {
    public static final int DEFAULT_TAB = 0;

    public EnvironmentConfiguration configuration;
    public TutorialStateHelper tutorialStateHelper;

    @BindView(R.id.startup_version_hint)
    public TextView startupVersionHint;

    public PlayServicesHelper playStateHelper;

    /**
     * Set only for a closed duplicate launch, so onPostCreate leaves the unbound views alone.
     */
    private boolean finished;


    @Override
    public final void onCreate(Bundle savedInstanceState) {

        // Custom exit animation for the system splash screen
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            SplashScreen splashScreen = getSplashScreen();
            splashScreen.setOnExitAnimationListener(new SplashExitAnimation());
        }

        super.onCreate(savedInstanceState);

        BoardApplication.createActivityComponent(this, null).inject(this);

        // Launched again from the launcher while the task already exists: close this duplicate
        boolean preventBack = false;
        // A duplicate needs all of these: the activity is not the task root, the action is MAIN,
        // the category is LAUNCHER, and both NEW_TASK and RESET_TASK_IF_NEEDED flags are set. For
        // example, MAIN and LAUNCHER with only NEW_TASK does not count.
        if (!isTaskRoot() && !isFinishing()) {
            Intent intent = getIntent();

            if (intent != null) {

                Set<String> categories = intent.getCategories();
                String action = intent.getAction();
                int flags = intent.getFlags();

                preventBack = (action != null && CharUtils.areEqual(action, "android.intent.action.MAIN")) &&
                        (categories != null && categories.contains("android.intent.category.LAUNCHER")) &&
                                ((flags & Intent.FLAG_ACTIVITY_NEW_TASK) == Intent.FLAG_ACTIVITY_NEW_TASK && (flags & Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED) == Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            }
        }

        if (preventBack) {
            finished = true;
            finish();
        } else {
            setContentView(R.layout.startup_activity);
            ButterKnife.bind(this);
        }
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        if (!finished) {
            // Show env hint
            if (configuration.getEnvironment() != EnvironmentConfiguration.Environment.PRODUCTION) {
                startupVersionHint.setVisibility(View.VISIBLE);
            }

            // With an error dialog present, its dismissal goes to TutorialDismissListener and the
            // provider update is skipped.
            Dialog errorDialog = playStateHelper.getErrorDialog();
            if (errorDialog != null) {
                errorDialog.setOnDismissListener(new TutorialDismissListener(tutorialStateHelper));
                errorDialog.show();
            } else {
                try {
                    PlayServicesHelper playHelper = playStateHelper;
                    if (playHelper.isAvailable()) {
                        // Update the security provider through Play services
                        ProviderInstaller.installIfNeeded(getApplicationContext());
                    }
                } catch (GooglePlayServicesRepairableException e) {
                    // Play services available but update required -> only logged
                    Logger.warn(e, "Play services available but update required.");
                } catch (GooglePlayServicesNotAvailableException e) {
                    // Play services not available
                    Logger.warn(e, "Play services not available.");
                } finally {
                    // Runs whether the update succeeded, was skipped or threw one of the two
                    // caught exceptions.
                    tutorialStateHelper.markShown(StartupActivity.class);
                }
            }

        }
    }
}
