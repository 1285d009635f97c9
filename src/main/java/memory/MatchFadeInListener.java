package memory;

import android.view.animation.Animation;
import android.widget.ImageView;

import net.ralrevo.android.board.settings.LogoGridActivity;

/**
 * The second tile of an unmatched pair grows in face down; then the pick is forgotten and the
 * next tile may be clicked.
 */
public final class MatchFadeInListener implements Animation.AnimationListener {
    private final LogoGridActivity activity;
    private final ImageView view;

    public MatchFadeInListener(LogoGridActivity activity, ImageView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Face down before it grows, so the logo is not seen during the grow-in.
        view.setImageDrawable(LogoGridActivity.getDefaultDrawable(activity));
        view.setBackground(LogoGridActivity.getBackgroundDrawable(activity));
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The pick is cleared before clicks are unlocked, so the next click starts a fresh pair.
        LogoGridActivity.clearPickedId(activity);
        LogoGridActivity.clearPickedView(activity);
        LogoGridActivity.unlockListener(activity);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
