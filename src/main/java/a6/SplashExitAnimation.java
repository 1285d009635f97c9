/*
 * Listener for the system splash screen's exit: it fades the splash view to transparent over 300
 * ms, then removes it.
 */
package a6;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.window.SplashScreen;
import android.window.SplashScreenView;

/** Fades the system splash screen out, then removes it. */
public final class SplashExitAnimation implements SplashScreen.OnExitAnimationListener {
    @Override
    public void onSplashScreenExit(final SplashScreenView view) {
        view.animate().alpha(0f).setDuration(300L).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removal waits for the animation to end, so the whole fade stays visible.
                view.remove();
            }
        });
    }
}
