/*
 * Counterpart of ExpandArrowDownListener: when the arrow's turn up ends, the holder's list is
 * marked not extended and gets a maximum height again.
 */
package net.ralrevo.android.board.editor.thread;

import android.view.animation.Animation;

/** Once the arrow has turned up, the vehicle list is collapsed to its height limit again. */
public class ExpandArrowUpListener implements Animation.AnimationListener {
    private final AssignVehicleFragmentViewHolder holder;

    public ExpandArrowUpListener(AssignVehicleFragmentViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        AssignVehicleFragmentViewHolder.setVehicleListExtended(holder, false);
        // The limit is read in pixels from the dimension resource at the end of each animation, so
        // it follows the device density.
        holder.selectedVehicles.setMaxSize(holder.selectedVehicles.getResources().getDimensionPixelSize(
                net.ralrevo.android.board.R.dimen.car_associations_view_max_height));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
