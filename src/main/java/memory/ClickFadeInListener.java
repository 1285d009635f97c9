/*
 * Turns a clicked memory tile face up during its grow-in animation and, once the animation ends,
 * passes the tile and its logo id to the activity so the pick can be judged.
 */
package memory;

import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.widget.ImageView;

import net.ralrevo.android.board.settings.LogoGridActivity;

/** A clicked tile grows in with its logo face up; once it is shown, the pick is judged. */
public final class ClickFadeInListener implements Animation.AnimationListener {
    private final LogoGridActivity activity;
    private final ImageView view;
    private final Drawable logoDrawable;
    private final int logoId;

    public ClickFadeInListener(LogoGridActivity activity, ImageView view, Drawable logoDrawable, int logoId) {
        this.activity = activity;
        this.view = view;
        this.logoDrawable = logoDrawable;
        this.logoId = logoId;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Face and background change at the start of the animation, so the tile is already face up
        // for the whole grow-in.
        view.setImageDrawable(logoDrawable);
        view.setBackground(LogoGridActivity.getBackgroundRevealedDrawable(activity));
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The logo id goes along so the activity can tell which logo this tile has just revealed.
        LogoGridActivity.onLogoRevealed(activity, view, logoId);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
