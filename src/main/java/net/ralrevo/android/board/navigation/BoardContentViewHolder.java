package net.ralrevo.android.board.navigation;

import android.app.Activity;
import android.view.View;

import fab.FloatingActionController;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import net.ralrevo.android.board.R;

/**
 * Holds the board screen's floating action button, which may be absent from the layout, so every
 * use checks for null.
 */
public class BoardContentViewHolder {
    private final FloatingActionController listener;
    private Unbinder unBinder;

    @BindView(R.id.board_overview_floating_action_button)
    FloatingActionButton floatingActionButton;

    public BoardContentViewHolder(Activity activity, View.OnClickListener clickListener) {
        unBinder = ButterKnife.bind(this, activity);
        listener = new FloatingActionController(floatingActionButton);
        // The FAB starts disabled and hidden until the board's permissions are known.
        setFabEnabled(false);
        if (floatingActionButton != null) {

            floatingActionButton.setRippleColor(R.color.accent_dark);
            floatingActionButton.setOnClickListener(clickListener);
        }
    }


    /**
     * Helper to enable or disable the FAB, but only if the button exists.
     *
     * @param enabled whether to enable the FAB
     */
    public final void setFabEnabled(boolean enabled) {
        // The order matters: when disabling, the button is hidden before it is disabled; when
        // enabling, it is enabled before it is shown, so a visible button is always enabled.
        if (floatingActionButton != null) {
            if (!enabled) {
                floatingActionButton.hide(); // hide FAB first
                floatingActionButton.setEnabled(false);
            } else {
                floatingActionButton.setEnabled(true);
                floatingActionButton.show(); // show FAB after
            }
        }
    }

    /**
     * Return the {@link FloatingActionController} associated with the {@link FloatingActionButton}.
     *
     * @return a floating action controller
     */
    public final FloatingActionController getListener() {

        return listener;
    }
}
