/*
 * Shows the settings menu. onCreate injects, sets the content layout, writes the version text and
 * runs onAuthenticationChanged with the current login. That makes the notification, e-mail and
 * info letter buttons opaque or half transparent to match what the user can use. onClick maps each
 * button id to an intent to start or to an error dialog. Sign-in-only entries show a dialog when
 * logged out, and notifications also need Play services. A login fetches the current user, and a
 * logout clears it. All view access goes through the lazily created view holder.
 */
package net.ralrevo.android.board;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import a6.DialogClickListener;
import a6.SetCurrentUserCallback;

import r6.IntentKeys;

import b6.ActivityComponent;
import b6.BaseActivity2;

import n8.PlayServicesHelper;

import v6.ActivityLauncher;

import x8.RxBackend;

import androidx.appcompat.app.AlertDialog;

import net.ralrevo.android.board.browser.BrowseContentActivity;
import net.ralrevo.android.board.consent.ui.CookieSettingsActivity;
import net.ralrevo.android.board.drawer.MTNavigationDrawer;
import net.ralrevo.android.board.legal.CreditsActivity;
import net.ralrevo.android.board.legal.ImprintActivity;
import net.ralrevo.android.board.legal.TermsActivity;
import net.ralrevo.android.board.rest.model.user.CurrentUser;
import net.ralrevo.android.board.settings.FeedbackActivity;
import net.ralrevo.android.board.settings.LogoGridActivity;
import net.ralrevo.android.board.settings.SettingsActivityViewHolder;
import net.ralrevo.android.board.settings.email.EmailSettingsActivity;
import net.ralrevo.android.board.settings.infobrief.InfobriefSettingsActivity;
import net.ralrevo.android.board.settings.mainactivity.MainActivitySettingsFragment;
import net.ralrevo.android.board.settings.notifications.NotificationSettingsActivity;

public class SettingsActivity extends BaseActivity2 implements View.OnClickListener, View.OnLongClickListener {

    public static final int DEFAULT_TAB = 0;

    /**
     * Its availability decides both the notification button's opacity and whether notification
     * settings open.
     */
    public PlayServicesHelper playServicesHelper;

    /**
     * Used to fetch the current user after a login.
     */
    public RxBackend userSession;

    public MTNavigationDrawer navigationDrawer;

    private ActivityComponent activityComponent;

    private SettingsActivityViewHolder settingsActivityViewHolder;

    /**
     * Written through setCurrentUser and cleared when the user logs out.
     */
    private CurrentUser currentUser;

    @Override
    public final void onAuthenticationChanged(boolean authenticated) {

        // Adapt fragment state to authentication change
        MainActivitySettingsFragment mainActivitySettingsFragment = (MainActivitySettingsFragment) getSupportFragmentManager().findFragmentById(R.id.settings_mainactivity_settings_fragment);
        if (mainActivitySettingsFragment != null) {
            mainActivitySettingsFragment.updateMainActivityState();
        }

        // The notification button is fully opaque only when both conditions hold; a logged-in user
        // without Play services gets 0.5.
        if (authenticated && playServicesHelper.isAvailable()) {
            getViewHolder().notificationSettingsButton.setAlpha(1);
        } else {
            getViewHolder().notificationSettingsButton.setAlpha(0.5f);
        }

        if (authenticated) {
            getViewHolder().eMailSettingsButton.setAlpha(1);
            getViewHolder().infoBriefSettingsButton.setAlpha(1);
            // The callback receives this activity so the fetched user can be stored on it.
            userSession.fetchCurrentUser(new SetCurrentUserCallback(this));
        } else {
            getViewHolder().eMailSettingsButton.setAlpha(0.5f);
            getViewHolder().infoBriefSettingsButton.setAlpha(0.5f);
            // Reset account when not authenticated anymore
            currentUser = null;
        }
    }

    @Override
    public final ActivityComponent getActivityComponent() {
        if (activityComponent == null) {
            // The local variable shadows the field until it is assigned just below.
            ActivityComponent activityComponent = BoardApplication.createActivityComponent(this, null);
            this.activityComponent = activityComponent;
        }

        return activityComponent;
    }

    @Override
    public void onClick(View v) {
        // Stays null for error dialogs and unknown ids, so nothing is started for them.
        Intent intent = null;

        int viewId = v.getId();

        if (viewId == R.id.settings_feedback_button) {
            // ActivityLauncher builds the intent with the current login state passed along.
            intent = ActivityLauncher.INSTANCE.createIntent(this, FeedbackActivity.class, isLoggedIn());
        } else if (viewId == R.id.settings_notification_settings_button) {
            if (!isLoggedIn()) {
                showErrorDialog(R.string.settings_notifications_dialog_title, R.string.settings_notifications_dialog_not_authenticated);
            } else if (playServicesHelper.isAvailable()) {
                intent = new Intent(this, NotificationSettingsActivity.class);
            } else {
                showErrorDialog(R.string.settings_notifications_dialog_title, R.string.settings_notifications_dialog_no_google_play_services);
            }
        } else if (viewId == R.id.settings_email_settings_button) {
            if (!isLoggedIn()) {
                showErrorDialog(R.string.settings_email_dialog_title, R.string.settings_email_dialog_not_authenticated);
            } else {
                intent = new Intent(this, EmailSettingsActivity.class);
            }


        } else if (viewId == R.id.settings_cookie_settings_button) {
            intent = new Intent(this, CookieSettingsActivity.class);
        } else if (viewId == R.id.settings_infobrief_settings_button) {
            if (!isLoggedIn()) {
                showErrorDialog(R.string.settings_infobrief_dialog_title, R.string.settings_infobrief_dialog_not_authenticated);
            } else {
                intent = new Intent(this, InfobriefSettingsActivity.class);
            }

        } else if (viewId == R.id.settings_faq_button) {
            // Opens the FAQ in the in-app browser with the button text as title, marked as
            // anonymous content and given a complete page address.
            intent = new Intent(this, BrowseContentActivity.class);
            intent.putExtra(IntentKeys.TITLE, getString(R.string.settings_activity_faq_button_text));
            intent.putExtra("anonymousContent", true);
            intent.putExtra("completeUrl", "https://help-pages.example");
        } else if (viewId == R.id.settings_impress_button) {
            intent = ActivityLauncher.INSTANCE.createIntent(this, ImprintActivity.class, isLoggedIn());
        } else if (viewId == R.id.settings_credits_button) {
            intent = ActivityLauncher.INSTANCE.createIntent(this, CreditsActivity.class, isLoggedIn());
        } else if (viewId == R.id.settings_terms_button) {
            intent = ActivityLauncher.INSTANCE.createIntent(this, TermsActivity.class, isLoggedIn());
        }

        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getActivityComponent().inject(this);

        navigationDrawer.setContentLayout(R.layout.settings_activity);

        // The version string is inserted into the hint resource's format argument.
        String versionHint = getString(R.string.settings_activity_version_hint, "2.2.4");
        getViewHolder().versionButton.setText(versionHint);
        // On long click open the logo grid
        getViewHolder().versionButton.setOnLongClickListener(this);
        getViewHolder().creditsButton.setOnLongClickListener(this);

        // The entries start out in the state of the current login; later changes arrive through
        // onAuthenticationChanged.
        onAuthenticationChanged(isLoggedIn());
    }

    @Override
    public final MTNavigationDrawer getNavigationDrawer() {
        return this.navigationDrawer;
    }

    @Override
    public final boolean isDrawerEnabled() {
        return true;
    }

    /**
     * Builds a cancelable dialog with one OK button; it is not shown once the activity is
     * finishing.
     */
    public final void showErrorDialog(int title, int message) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setCancelable(true);
        dialog.setPositiveButton(R.string.settings_activity_dialog_ok, new DialogClickListener(dialog, 0));

        if (!isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Created on first use, so onCreate, onAuthenticationChanged and onClick all share one holder.
     */
    public final SettingsActivityViewHolder getViewHolder() {
        if (settingsActivityViewHolder == null) {
            settingsActivityViewHolder = new SettingsActivityViewHolder(this, this);
        }

        return settingsActivityViewHolder;
    }

    @Override
    public final boolean onLongClick(View v) {
        boolean consumed = false;

        // On long click on the version button open the logo grid
        if (v.getId() == R.id.settings_activity_version_button) {
            startActivity(new Intent(this, LogoGridActivity.class));
            consumed = true;
        }

        // True only for the version button; other views report the long click as not consumed.
        return consumed;
    }

    /**
     * Static setter for the private currentUser field.
     */
    public static void setCurrentUser(SettingsActivity via, CurrentUser currentUser) {
        via.currentUser = currentUser;
    }
}
