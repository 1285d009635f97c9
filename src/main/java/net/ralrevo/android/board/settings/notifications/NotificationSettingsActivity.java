/*
 * Shows the notification settings screen with its navigation drawer turned off. onCreate injects
 * dependencies through an activity component that is built once, on first request, and then places
 * the screen's layout into the drawer's content area. Callers use refreshSettingsFragment to make
 * the embedded fragment reload its checkbox and summary state.
 */
package net.ralrevo.android.board.settings.notifications;

import android.os.Bundle;

import b6.ActivityComponent;
import b6.BaseActivity2;

import net.ralrevo.android.board.BoardApplication;
import net.ralrevo.android.board.R;
import net.ralrevo.android.board.SettingsActivity;
import net.ralrevo.android.board.drawer.MTNavigationDrawer;

public class NotificationSettingsActivity extends BaseActivity2 {
    public MTNavigationDrawer navigationDrawer;

    private ActivityComponent activityComponent;

    /**
     * Refreshes the switch states of the settings fragment, if it is shown.
     */
    public final void refreshSettingsFragment(boolean permissionsGranted)   {
        NotificationSettingsFragment settingsFragment = (NotificationSettingsFragment)getSupportFragmentManager().findFragmentById(R.id.settings_notification_settings_fragment);
        // findFragmentById returns null when no fragment with that id is attached, and then the
        // call does nothing.
        if (settingsFragment != null)   {
            settingsFragment.refreshState();
        }
    }

    @Override
    public final boolean isDrawerEnabled() {
        return false;
    }

    @Override
    public final MTNavigationDrawer getNavigationDrawer() {
        return navigationDrawer;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // navigationDrawer is read on the next line, so injection has to happen first.
        getActivityComponent().inject(this);
        navigationDrawer.setContentLayout(R.layout.settings_notification_activity);
    }

    @Override
    public final ActivityComponent getActivityComponent() {
        // The component is built lazily and cached, so repeated calls return the same instance.
        if (activityComponent == null) {
            activityComponent = BoardApplication.createActivityComponent(this, SettingsActivity.class);
        }
        return activityComponent;
    }
}
