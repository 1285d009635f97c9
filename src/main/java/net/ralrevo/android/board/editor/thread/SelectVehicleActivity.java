package net.ralrevo.android.board.editor.thread;

import android.os.Bundle;

import b6.ActivityComponent;
import b6.BaseActivity2;

import javax.inject.Inject;

import net.ralrevo.android.board.BoardApplication;
import net.ralrevo.android.board.R;
import net.ralrevo.android.board.drawer.MTNavigationDrawer;
import net.ralrevo.android.board.rest.model.VehicleFZDBEntry;

/**
 * Activity that hosts SelectVehicleFragment. The navigation drawer is disabled here.
 */
public class SelectVehicleActivity extends BaseActivity2 {
    @Inject
    public MTNavigationDrawer navigationDrawer;
    private ActivityComponent activityComponent;

    /**
     * Runs after onCreate has set the content layout, so the fragment from the layout can be
     * found. On a first start the suggested brand is passed on even when it is null; a restored
     * fragment keeps its choice and only loads the lists again when they were lost.
     */
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        final VehicleFZDBEntry suggestedBrand = (VehicleFZDBEntry) getIntent().getSerializableExtra("extra.suggestedBrand");
        final SelectVehicleFragment fragment = (SelectVehicleFragment) getSupportFragmentManager().findFragmentById(R.id.thread_editor_select_vehicle_fragment);
        if (savedInstanceState == null) {
            fragment.onBrandSelected(suggestedBrand);
        } else if (fragment.getBrandAdapter().isEmpty()) {
            fragment.loadVehicles();
        }
    }

    @Override
    public MTNavigationDrawer getNavigationDrawer() {
        return navigationDrawer;
    }

    /**
     * Built lazily because onCreate needs the component for injection before navigationDrawer can
     * be used.
     */
    @Override
    public ActivityComponent getActivityComponent() {
        if (this.activityComponent == null) {
            this.activityComponent = BoardApplication.createActivityComponent(this, getMenuParentClass());
        }
        return this.activityComponent;
    }

    @Override
    public boolean isDrawerEnabled() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivityComponent().inject(this);

        navigationDrawer.setContentLayout(R.layout.editor_select_vehicle);
    }
}
