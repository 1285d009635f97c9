package androidx.fragment.app;

import android.view.ViewGroup;
import android.view.animation.Animation;

/**
 * Animation listener wrapper that, once the animation has ended, moves the
 * fragment to its state after animating if it is still animating away.
 */
public class FragmentManagerImpl$b extends FragmentManagerImpl.AnimationListenerWrapper {
    public final FragmentManagerImpl manager;
    public final ViewGroup container;
    public final Fragment fragment;

    /**
     * The container is used only to post the follow-up runnable onto its message queue.
     */
    public FragmentManagerImpl$b(FragmentManagerImpl manager, Animation.AnimationListener listener, ViewGroup container, Fragment fragment) {
        super(listener);
        this.manager = manager;
        this.container = container;
        this.fragment = fragment;
    }

    /**
     * Forwards the end event to the wrapped listener first, then posts the state change so it runs
     * after this callback returns rather than inside it.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        if (mWrapped != null) {
            mWrapped.onAnimationEnd(animation);
        }
        // run the state change after this callback has returned
        container.post(new FragmentManagerImpl$b$a(this));
    }
}
