package memory;

import android.view.animation.Animation;
import android.widget.ImageView;

import net.ralrevo.android.board.settings.LogoGridActivity;

/** The second tile of an unmatched pair has shrunk away: it grows back in, face down. */
public final class MatchFadeOutListener implements Animation.AnimationListener {
    private final LogoGridActivity activity;
    private final ImageView view;

    public MatchFadeOutListener(LogoGridActivity activity, ImageView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Grows back in with fade-in B; the first tile of the pair uses fade-in A instead.
        view.startAnimation(LogoGridActivity.getFadeInB(activity));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
