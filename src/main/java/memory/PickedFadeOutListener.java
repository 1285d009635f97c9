package memory;

import android.view.animation.Animation;
import android.widget.ImageView;

import net.ralrevo.android.board.settings.LogoGridActivity;

/** The first tile of an unmatched pair has shrunk away: it grows back in, face down. */
public final class PickedFadeOutListener implements Animation.AnimationListener {
    private final LogoGridActivity activity;
    private final ImageView view;

    public PickedFadeOutListener(LogoGridActivity activity, ImageView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Chained to the end of the shrink: the tile grows back in with fade-in A.
        view.startAnimation(LogoGridActivity.getFadeInA(activity));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
