package net.ralrevo.android.board.audio;

import android.os.Bundle;

import core.ActivityComponent;
import core.ActivityComponent2;
import core.BaseActivity2;

import net.ralrevo.android.board.BoardApplication;
import net.ralrevo.android.board.BoardOverviewActivity;
import net.ralrevo.android.board.R;
import net.ralrevo.android.board.drawer.MTNavigationDrawer;

/**
 * Hosts AudioPlayerFragment without a navigation drawer, while still using the drawer object to
 * hold the content layout.
 */
public class AudioPlayerActivity extends BaseActivity2 {
    private ActivityComponent activityComponent;
    public MTNavigationDrawer navigationDrawer;

    @Override
    public final boolean usesNavigationDrawer() {
        return false;
    }

    /**
     * Created and injected lazily, so the fragment's onAttach can call this before or after
     * onCreate and still get the same injected component.
     */
    @Override
    public final ActivityComponent getActivityComponent() {
        if (this.activityComponent == null) {
            ActivityComponent2 createActivityComponent = BoardApplication.createActivityComponent(this, BoardOverviewActivity.class);
            this.activityComponent = createActivityComponent;
            createActivityComponent.injectAudioPlayerActivity(this);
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
        // Injection must run before navigationDrawer is read, because the drawer field is only
        // filled by the component.
        getActivityComponent();
        this.navigationDrawer.setContentLayout(R.layout.audio_player_activity);
    }
}
