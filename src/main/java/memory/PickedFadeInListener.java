/*
 * Turns a tile back face down as it grows in, and then gives it the activity as its click listener
 * again.
 */
package memory;

import android.view.animation.Animation;
import android.widget.ImageView;

import net.ralrevo.android.board.settings.LogoGridActivity;

/** The first tile of an unmatched pair grows in face down and can be picked again. */
public final class PickedFadeInListener implements Animation.AnimationListener {
    private final LogoGridActivity activity;
    private final ImageView view;

    public PickedFadeInListener(LogoGridActivity activity, ImageView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // The default face and the plain background are set at the start, so the tile grows in
        // face down.
        view.setImageDrawable(LogoGridActivity.getDefaultDrawable(activity));
        view.setBackground(LogoGridActivity.getBackgroundDrawable(activity));
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Click handling is restored only after the animation has ended.
        view.setOnClickListener(activity);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
