/*
 * Hosts the audio player screen inside the navigation drawer's content area, with the drawer
 * itself turned off. The activity component is built lazily and injects this activity on first
 * request, so onCreate asks for it before touching navigationDrawer. Fragments attached to this
 * activity also call getActivityComponent to build their own components.
 */
package net.ralrevo.android.board.audio;

import android.os.Bundle;

import b6.ActivityComponent;
import b6.ActivityComponent2;
import b6.BaseActivity2;
import b6.ExceptionLogger;

import net.ralrevo.android.board.BoardApplication;
import net.ralrevo.android.board.R;
import net.ralrevo.android.board.drawer.MTNavigationDrawer;

import net.ralrevo.android.board.BoardOverviewActivity;

public class AudioPlayerActivity extends BaseActivity2 {
    private ActivityComponent activityComponent;
    public MTNavigationDrawer navigationDrawer;
    public ExceptionLogger exceptionLogger;

    @Override
    public final boolean isDrawerEnabled() {
        // False keeps the drawer off on this screen, though the drawer still hosts the content
        // layout.
        return false;
    }

    @Override
    public final ActivityComponent getActivityComponent() {
        // Lazy creation means the component is built and injected at most once per activity
        // instance, whoever asks first.
        if (this.activityComponent == null) {
            ActivityComponent2 createActivityComponent = BoardApplication.createActivityComponent(this, BoardOverviewActivity.class);
            this.activityComponent = createActivityComponent;
            createActivityComponent.inject(this);
        }
        return this.activityComponent;
    }

    @Override
    public final MTNavigationDrawer getNavigationDrawer() {
        return this.navigationDrawer;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The return value is not needed; the call triggers injection, and navigationDrawer is not
        // assigned anywhere else in this class, so without it the next line would be working with
        // a null drawer.
        getActivityComponent();
        this.navigationDrawer.setContentLayout(R.layout.audio_player_activity);
    }
}
