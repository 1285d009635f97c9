package tutorialsupport;

import android.view.View;
import android.view.animation.Animation;

import animutil.SimpleAnimationListener;

/** Shows a hidden view as the animation that reveals it starts. */
public final class ViewRevealListener extends SimpleAnimationListener {
    private final View view;

    public ViewRevealListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Made visible at the start, not the end, so the view can be seen for the whole reveal
        // rather than only after it.
        view.setVisibility(View.VISIBLE);
    }
}
