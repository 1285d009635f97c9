/*
 * The listener acts only when the arrow's turn ends. It marks the holder's vehicle list as
 * extended and clears its maximum size.
 */
package net.ralrevo.android.board.editor.thread;

import android.view.animation.Animation;

/** Once the arrow has turned down, the vehicle list shows all its rows. */
public class ExpandArrowDownListener implements Animation.AnimationListener {
    private final AssignVehicleFragmentViewHolder holder;

    public ExpandArrowDownListener(AssignVehicleFragmentViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        AssignVehicleFragmentViewHolder.setVehicleListExtended(holder, true);
        // Null here is the counterpart of the pixel height that ExpandArrowUpListener sets.
        holder.selectedVehicles.setMaxSize(null);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
