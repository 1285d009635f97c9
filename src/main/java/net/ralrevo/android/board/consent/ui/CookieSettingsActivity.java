/*
 * Cookie settings screen with switches for analytics and exception logging, plus links to the
 * privacy policy and the cookie notice. onCreate injects the tracker and drawer, inflates the
 * layout into the drawer and attaches listeners. It then sets both switches from the tracker's
 * state while distributeEvent is false, so those programmatic changes are not treated as user
 * choices. onCheckedChanged writes user toggles to the tracker. Turning logging on saves and shows
 * a restart notice; turning it off first asks for confirmation in a dialog.
 */
package net.ralrevo.android.board.consent.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import b6.ActivityComponent;
import b6.BaseActivity2;

import i6.AnalyticsTracker;

import net.ralrevo.android.board.BoardApplication;
import net.ralrevo.android.board.R;
import net.ralrevo.android.board.SettingsActivity;
import net.ralrevo.android.board.drawer.MTNavigationDrawer;
import net.ralrevo.android.board.legal.PrivacyActivity;
import net.ralrevo.android.board.legal.UserCookieNoticeActivity;

import s6.LoggingDialogDismissListener;
import s6.LoggingDialogOkListener;

import a6.DialogCancelListener;

import h6.RestartDialogOkListener;

import v6.ActivityLauncher;

public class CookieSettingsActivity extends BaseActivity2 implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    public static final int DEFAULT_FLAGS;
    private ActivityComponent activityComponent;
    public AnalyticsTracker analyticsTracker;
    public SwitchCompat crashlyticsSwitch;
    // false while the switches are set from code, so no change is handled
    private boolean distributeEvent;
    public SwitchCompat googleAnalyticsSwitch;
    public MTNavigationDrawer navigationDrawer;

    @Override
    public final ActivityComponent getActivityComponent() {
        // Built once and cached. SettingsActivity.class is passed as the second argument.
        if (this.activityComponent == null) {
            this.activityComponent = BoardApplication.createActivityComponent(this, SettingsActivity.class);
        }
        return this.activityComponent;
    }

    @Override
    public final MTNavigationDrawer getNavigationDrawer() {
        return this.navigationDrawer;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection fills analyticsTracker and navigationDrawer, both of which are used
        // immediately below.
        this.getActivityComponent().inject(this);
        this.navigationDrawer.setContentLayout(R.layout.settings_cookie_activity);
        // The cast result is kept only as a View, since nothing beyond a click listener is needed.
        View privacyPolicyTextView = (TextView) this.findViewById(R.id.privacy_policy);
        View userCookieNoticeTextView = (TextView) this.findViewById(R.id.user_cookie_notice);
        privacyPolicyTextView.setOnClickListener(this);
        userCookieNoticeTextView.setOnClickListener(this);
        this.googleAnalyticsSwitch = (SwitchCompat) this.findViewById(R.id.google_analytics_switch);
        this.crashlyticsSwitch = (SwitchCompat) this.findViewById(R.id.crashlytics_switch);
        // Listeners are attached before the initial setChecked calls, which is why those calls are
        // guarded by distributeEvent.
        this.googleAnalyticsSwitch.setOnCheckedChangeListener(this);
        this.crashlyticsSwitch.setOnCheckedChangeListener(this);
        // The switch shows analytics as enabled when the tracker is not opted out.
        boolean googleAnalyticsEnabled = !this.analyticsTracker.isOptedOut();
        this.distributeEvent = false;
        this.googleAnalyticsSwitch.setChecked(googleAnalyticsEnabled);
        this.distributeEvent = true;
        // Goes through updateCrashlyticsSwitch, which also suppresses the change event. The
        // boolean is boxed to match the Boolean parameter.
        this.updateCrashlyticsSwitch(!this.analyticsTracker.isExceptionLoggingDisabled());
    }

    @Override
    public final boolean isDrawerEnabled() {
        return true;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // A false flag means the switch was set from code, so nothing is written and no dialog
        // appears.
        if (this.distributeEvent) {
            int id = buttonView.getId();
            // The crashlytics id takes the else branches below. Any id other than the two switches
            // is ignored.
            if (id != R.id.crashlytics_switch) {
                if (id == R.id.google_analytics_switch) {
                    // Opt-out is the inverse of the switch: checked means tracking is allowed.
                    this.analyticsTracker.setOptedOut(!isChecked);
                }
            } else if (isChecked) {
                // Enabling clears the disabled flag and saves before telling the user that a
                // restart is needed.
                this.analyticsTracker.setExceptionLoggingDisabled(false);
                this.analyticsTracker.save();
                this.showRestartRequiredDialog();
            } else {
                // This branch itself leaves the tracker unchanged; the dialog's OK, cancel and
                // dismiss listeners receive the activity or builder and handle the outcome.
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
                dialogBuilder.setTitle(R.string.settings_exception_logging_dialog_title);
                dialogBuilder.setMessage(R.string.settings_exception_logging_dialog_text);
                dialogBuilder.setCancelable(true);
                dialogBuilder.setPositiveButton(R.string.settings_exception_logging_dialog_ok, new LoggingDialogOkListener(this, dialogBuilder, 0));
                dialogBuilder.setNegativeButton(R.string.settings_exception_logging_dialog_cancel, new DialogCancelListener(dialogBuilder, 1));
                dialogBuilder.setOnDismissListener(new LoggingDialogDismissListener(this, 0));
                // Showing a dialog on a finishing activity can fail because its window is going
                // away, so it is skipped then.
                if (!this.isFinishing()) {
                    dialogBuilder.show();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Maps the tapped view to a target screen, passing the login state along. Any other id
        // yields a null intent, and nothing is started.
        int id = v.getId();
        ActivityLauncher intentFactory;
        Class<?> activityClass;
        Intent intent;
        if (id == R.id.privacy_policy) {
            intentFactory = ActivityLauncher.INSTANCE;
            activityClass = PrivacyActivity.class;
            intent = intentFactory.createIntent(this, activityClass, this.isLoggedIn());
        } else if (id != R.id.user_cookie_notice) {
            intent = null;
        } else {
            intentFactory = ActivityLauncher.INSTANCE;
            activityClass = UserCookieNoticeActivity.class;
            intent = intentFactory.createIntent(this, activityClass, this.isLoggedIn());
        }
        if (intent != null) {
            this.startActivity(intent);
        }
    }

    /**
     * Shown after exception logging is turned on. It has only an OK button.
     */
    public final void showRestartRequiredDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle(R.string.settings_exception_logging_after_app_restart_title);
        dialogBuilder.setMessage(R.string.settings_exception_logging_after_app_restart_text);
        dialogBuilder.setPositiveButton(R.string.settings_activity_dialog_ok, new RestartDialogOkListener(dialogBuilder, 1));
        if (!this.isFinishing()) {
            dialogBuilder.show();
        }
    }

    /**
     * Sets the switch without handling the change as a user action, then re-enables handling. The
     * flag must be restored, or later user toggles would be ignored.
     */
    public final void updateCrashlyticsSwitch(Boolean desiredCrashlyticsState) {
        this.distributeEvent = false;
        this.crashlyticsSwitch.setChecked(desiredCrashlyticsState);
        this.distributeEvent = true;
    }

    public CookieSettingsActivity() {
        super();
        // True by default, so user toggles are handled unless a programmatic update is in
        // progress.
        this.distributeEvent = true;
    }

    static {
        DEFAULT_FLAGS = 0;
    }
}
