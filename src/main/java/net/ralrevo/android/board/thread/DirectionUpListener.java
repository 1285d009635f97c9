/*
 * When the icon's turn animation ends, records on the holder that the arrow now points up. It then
 * swaps the row's text and icon to the up versions.
 */
package net.ralrevo.android.board.thread;

import android.view.animation.Animation;

import net.ralrevo.android.board.R;

import p8.DrawableUtils;

/** Ends the arrow's turn to point up: the row shows the up arrow and text, unturned. */
final class DirectionUpListener implements Animation.AnimationListener {
    private final ViewThreadMissingViewHolder holder;

    DirectionUpListener(ViewThreadMissingViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The holder's direction flips only here, so anything that reads it during the turn still
        // sees down.
        ViewThreadMissingViewHolder.setCurrentDirectionIsUp(holder, true);
        holder.textview.setText(R.string.view_thread_load_missing_up);
        holder.directionIcon.setImageDrawable(DrawableUtils.getDrawable(R.drawable.ic_v_load_missing_up, holder.directionIcon.getContext()));
        // startAnimation replaces the finished turn on the icon with the holder's dummy animation.
        holder.directionIcon.startAnimation(ViewThreadMissingViewHolder.getDummyAnimation(holder));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
