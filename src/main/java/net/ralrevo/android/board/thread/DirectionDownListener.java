/*
 * When the icon's turn animation ends, records on the holder that the arrow now points down. It
 * then swaps the row's text and icon to the down versions.
 */
package net.ralrevo.android.board.thread;

import android.view.animation.Animation;

import net.ralrevo.android.board.R;

import p8.DrawableUtils;

/** Ends the arrow's turn to point down: the row shows the down arrow and text, unturned. */
final class DirectionDownListener implements Animation.AnimationListener {
    private final ViewThreadMissingViewHolder holder;

    DirectionDownListener(ViewThreadMissingViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The holder's direction flips only here, so anything that reads it during the turn still
        // sees up.
        ViewThreadMissingViewHolder.setCurrentDirectionIsUp(holder, false);
        holder.textview.setText(R.string.view_thread_load_missing_down);
        holder.directionIcon.setImageDrawable(DrawableUtils.getDrawable(R.drawable.ic_v_load_missing_down, holder.directionIcon.getContext()));
        // startAnimation replaces the finished turn on the icon with the holder's dummy animation.
        holder.directionIcon.startAnimation(ViewThreadMissingViewHolder.getDummyAnimation(holder));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
