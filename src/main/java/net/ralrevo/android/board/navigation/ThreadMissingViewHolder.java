/*
 * A list row that asks the user to load missing posts, drawn as a button made of a layout, an icon
 * and a label, all three of which report clicks. animateDirection records the requested direction
 * at once and rotates the icon half a turn through one shared RotateAnimation. The direction the
 * row currently shows is held in a separate flag that changes only through the static setter. The
 * static setter and the dummy-animation getter expose private state to other classes, such as the
 * listener objects given this holder. Each click reports the adapter position with "UP" or "DOWN",
 * taken from the requested direction.
 */
package net.ralrevo.android.board.navigation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.animation.PathInterpolatorCompat;
import androidx.recyclerview.widget.RecyclerView;

import b6.FontHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import ui.OnPositionClickListener;

import net.ralrevo.android.board.R;

import p8.DrawableUtils;

public class ThreadMissingViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * Static, so every holder shares one easing curve: a cubic Bezier with control points (0.5, 0)
     * and (0, 1).
     */
    private static final Interpolator PATH_INTERPOLATOR = PathInterpolatorCompat.create(0.5f, 0, 0, 1);
    private final OnPositionClickListener clickListener;
    @BindView(R.id.board_navigation_thread_missing_button)
    LinearLayout buttonLayout;
    @BindView(R.id.board_navigation_thread_missing_icon)
    ImageView directionIcon;
    @BindView(R.id.board_navigation_thread_missing_text)
    TextView textView;
    private final RotateAnimation rotateAnimation;
    private final TranslateAnimation dummyAnimation;
    /**
     * Both flags start true; animateDirection compares the request against currentDirectionIsUp,
     * not against targetDirectionIsUp.
     */
    private boolean currentDirectionIsUp = true;
    private boolean targetDirectionIsUp = true;

    public ThreadMissingViewHolder(View view, OnPositionClickListener clickListener) {
        super(view);
        // list item type of the "missing posts" row
        view.setTag(R.id.board_navigation_list_item_type, Integer.valueOf(5));
        this.clickListener = clickListener;
        // Turns from 0 to 180 degrees about the icon's centre, since both pivots are half of the
        // view's own size.
        this.rotateAnimation = new RotateAnimation(0.0f, 180.0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        this.rotateAnimation.setInterpolator(PATH_INTERPOLATOR);
        this.rotateAnimation.setDuration(200);
        // A zero-distance translation lasting 1 ms; it moves nothing.
        this.dummyAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, 0.0f);
        this.dummyAnimation.setDuration(1);
        // Must run before the font and listener calls below, because the three view fields stay
        // null until binding.
        ButterKnife.bind(this, view);
        FontHelper.applyFont(FontHelper.FontWeight.bold, textView);
        buttonLayout.setOnClickListener(this);
        directionIcon.setOnClickListener(this);
        textView.setOnClickListener(this);
    }

    /**
     * The target is stored first, so a click during the rotation already reports the new
     * direction; if currentDirectionIsUp already equals up, nothing is animated.
     */
    public final void animateDirection(boolean up) {
        targetDirectionIsUp = up;
        if (currentDirectionIsUp != up) {
            Animation animation = directionIcon.getAnimation();
            // An unfinished rotation is cancelled, and the label and icon are reset to the
            // resources for currentDirectionIsUp before the next rotation starts.
            if ((animation != null) && !animation.hasEnded()) {
                animation.cancel();
                if (currentDirectionIsUp) {
                    textView.setText(R.string.view_thread_load_missing_up);
                    directionIcon.setImageDrawable(DrawableUtils.getDrawable(R.drawable.ic_v_load_missing_up, directionIcon.getContext()));
                } else {
                    textView.setText(R.string.view_thread_load_missing_down);
                    directionIcon.setImageDrawable(DrawableUtils.getDrawable(R.drawable.ic_v_load_missing_down, directionIcon.getContext()));
                }
            }
            // The same RotateAnimation is reused, so each call replaces its listener, choosing it
            // from the new target direction.
            if (targetDirectionIsUp) {
                rotateAnimation.setAnimationListener(new UpAnimationListener(this));

            } else {
                rotateAnimation.setAnimationListener(new DownAnimationListener(this));
            }
            directionIcon.startAnimation(rotateAnimation);
        }
    }

    public static void setCurrentDirectionIsUp(ThreadMissingViewHolder holder, boolean currentDirectionIsUp) {
        holder.currentDirectionIsUp = currentDirectionIsUp;
    }

    public static TranslateAnimation getDummyAnimation(ThreadMissingViewHolder holder) {
        return holder.dummyAnimation;
    }

    @Override
    public final void onClick(View view) {
        // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the row is not yet laid
        // out.
        clickListener.onPositionClick(getAdapterPosition(), targetDirectionIsUp ? "UP" : "DOWN");
    }

    public final boolean getTargetDirectionIsUp() {
        return targetDirectionIsUp;
    }

}
