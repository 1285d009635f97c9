/*
 * A list row with a button that loads missing posts in one of two directions, shown by an arrow
 * icon and a label. Setting a target direction that differs from the current one starts a
 * 180-degree rotation of the icon. The listener attached for that rotation is built with this
 * holder, and the static accessors give such listeners access to its direction flag and its
 * zero-distance animation. A tap on the layout, the icon or the text reports the adapter position
 * and the target direction, as "UP" or "DOWN", to the listener passed in.
 */
package net.ralrevo.android.board.thread;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import androidx.core.view.animation.PathInterpolatorCompat;

import ui.OnPositionClickListener;

import net.ralrevo.android.board.R;

import p8.DrawableUtils;

import b6.FontHelper;

public class ViewThreadMissingViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * Control points (0.5, 0) and (0, 1) give an ease-in-out curve; one instance is shared by
     * every holder.
     */
    private static final Interpolator PATH_INTERPOLATOR = PathInterpolatorCompat.create(0.5f, 0.0f, 0.0f, 1.0f);

    @BindView(R.id.thread_view_list_item_missing_button)
    LinearLayout buttonLayout;
    @BindView(R.id.thread_view_list_item_missing_icon)
    ImageView directionIcon;
    @BindView(R.id.thread_view_list_item_missing_text)
    TextView textview;

    /**
     * Turns the icon half a circle around its own centre, since both pivots are 0.5 relative to
     * the view, over 200 ms. The same instance is reused for every change, and its listener is
     * replaced before each start.
     */
    private final RotateAnimation rotateAnimation;
    /**
     * A translation from 0 to 0 on both axes lasting 1 ms, so it moves nothing; it is only handed
     * out through getDummyAnimation.
     */
    private final TranslateAnimation dummyAnimation;

    private final OnPositionClickListener onPositionClickListener;

    /**
     * Direction the holder treats as already shown; animateDirectionChange compares it against
     * targetDirectionIsUp. Both start as up, so no rotation runs until down is requested.
     */
    private boolean currentDirectionIsUp = true;
    private boolean targetDirectionIsUp = true;

    public ViewThreadMissingViewHolder(View v, OnPositionClickListener onClickListener) {
        super(v);
        onPositionClickListener = onClickListener;
        rotateAnimation = new RotateAnimation(0F, 180F, RotateAnimation.RELATIVE_TO_SELF, (float) 0.5, RotateAnimation.RELATIVE_TO_SELF, (float) 0.5);
        rotateAnimation.setInterpolator(PATH_INTERPOLATOR);
        rotateAnimation.setDuration(200L);
        dummyAnimation = new TranslateAnimation(0F, 0F, 0F, 0F);
        dummyAnimation.setDuration(1);
        // Must run before the font and click listeners below, because the three bound fields are
        // null until ButterKnife fills them.
        ButterKnife.bind(this, v);
        FontHelper.applyFont(FontHelper.FontWeight.bold, textview);
        // All three views share one handler, so a tap anywhere on the button reports the same
        // position and direction.
        buttonLayout.setOnClickListener(this);
        directionIcon.setOnClickListener(this);
        textview.setOnClickListener(this);
    }

    // Accessors used by the direction animation listeners
    public static void setCurrentDirectionIsUp(ViewThreadMissingViewHolder holder, boolean currentDirectionIsUp) {
        holder.currentDirectionIsUp = currentDirectionIsUp;
    }

    public static TranslateAnimation getDummyAnimation(ViewThreadMissingViewHolder holder) {
        return holder.dummyAnimation;
    }

    public final boolean getTargetDirectionIsUp() {
        return targetDirectionIsUp;
    }

    /**
     * Always calls animateDirectionChange, which does nothing when the new target equals the
     * current direction.
     */
    public final void setTargetDirectionIsUp(boolean directionIsUp) {
        this.targetDirectionIsUp = directionIsUp;
        animateDirectionChange();
    }

    public final void animateDirectionChange() {
        // Setting the same target again leaves a finished icon untouched instead of spinning it a
        // second time.
        if (currentDirectionIsUp != targetDirectionIsUp) {
            Animation currentAnimation = directionIcon.getAnimation();
            // If an earlier rotation is still running, it is cancelled and the label and icon are
            // reset to the current direction, so the new rotation starts from a face that matches
            // the flag.
            if (currentAnimation != null && !currentAnimation.hasEnded()) {
                currentAnimation.cancel();
                if (currentDirectionIsUp) {
                    textview.setText(R.string.view_thread_load_missing_up);
                    directionIcon.setImageDrawable(DrawableUtils.getDrawable(R.drawable.ic_v_load_missing_up, directionIcon.getContext()));
                } else {
                    textview.setText(R.string.view_thread_load_missing_down);
                    directionIcon.setImageDrawable(DrawableUtils.getDrawable(R.drawable.ic_v_load_missing_down, directionIcon.getContext()));
                }
            }
            // The listener is chosen from the new target and replaces whatever listener the shared
            // animation held before.
            if (targetDirectionIsUp) {
                rotateAnimation.setAnimationListener(new DirectionUpListener(this));
            } else {
                rotateAnimation.setAnimationListener(new DirectionDownListener(this));
            }
            directionIcon.startAnimation(rotateAnimation);
        }
    }

    @Override
    public final void onClick(View v) {
        // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the holder has no bound
        // position, and that value is passed on unchanged.
        onPositionClickListener.onPositionClick(getAdapterPosition(), targetDirectionIsUp ? "UP" : "DOWN");
    }
}
