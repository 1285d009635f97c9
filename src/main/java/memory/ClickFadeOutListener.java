/*
 * Second step of a tile's click flip: when the shrink-out animation ends, the same view starts the
 * activity's fade-in A animation, so the tile grows back in.
 */
package memory;

import android.view.animation.Animation;
import android.widget.ImageView;

import net.ralrevo.android.board.settings.LogoGridActivity;

/** A clicked tile has shrunk away: it grows back in, showing its logo. */
public final class ClickFadeOutListener implements Animation.AnimationListener {
    private final LogoGridActivity activity;
    private final ImageView view;

    public ClickFadeOutListener(LogoGridActivity activity, ImageView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The fade-in starts here, not at the click, so that it does not cut the shrink-out short.
        view.startAnimation(LogoGridActivity.getFadeInA(activity));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
