/*
 * Hosts the infobrief settings screen with its drawer reported as disabled: onCreate first injects
 * dependencies through a lazily built activity component, then places the settings layout into the
 * drawer's content area.
 */
package net.ralrevo.android.board.settings.infobrief;

import android.os.Bundle;

import b6.ActivityComponent;
import b6.BaseActivity2;

import net.ralrevo.android.board.BoardApplication;
import net.ralrevo.android.board.R;
import net.ralrevo.android.board.SettingsActivity;
import net.ralrevo.android.board.drawer.MTNavigationDrawer;

public class InfobriefSettingsActivity extends BaseActivity2 {
    private ActivityComponent activityComponent;
    public MTNavigationDrawer navigationDrawer;

    @Override
    public final MTNavigationDrawer getNavigationDrawer() {
        return navigationDrawer;
    }

    @Override
    public final ActivityComponent getActivityComponent() {
        // Built once and cached; it is created for SettingsActivity.class rather than for this
        // class.
        if (activityComponent == null) {
            activityComponent = BoardApplication.createActivityComponent(this,
                    SettingsActivity.class);
        }
        return activityComponent;
    }

    @Override
    public final boolean isDrawerEnabled() {
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivityComponent().inject(this);
        // Injection must run first, because nothing in this class assigns navigationDrawer.
        getNavigationDrawer().setContentLayout(R.layout.settings_infobrief_activity);
    }
}
