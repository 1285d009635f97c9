package animutil;

import android.view.animation.Animation;

/** An animation listener that ignores what it does not override. */
public abstract class SimpleAnimationListener implements Animation.AnimationListener {
    @Override
    public void onAnimationStart(Animation animation) {
    }

    /**
     * Each body does nothing, so overrides need not call super.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
