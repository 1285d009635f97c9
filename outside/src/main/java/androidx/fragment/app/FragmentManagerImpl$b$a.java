/*
 * Deferred state change posted from the wrapper's onAnimationEnd: if the fragment still has an
 * animating-away view, it clears that view and has the manager move the fragment to its stored
 * post-animation state.
 */
package androidx.fragment.app;

public class FragmentManagerImpl$b$a implements Runnable {
    public final FragmentManagerImpl$b outer;

    public FragmentManagerImpl$b$a(FragmentManagerImpl$b b1) {
        this.outer = b1;
    }

    @Override
    public void run() {
        if (outer.fragment.getAnimatingAway() != null) {
            outer.fragment.setAnimatingAway(null);
            FragmentManagerImpl$b wrapper = this.outer;
            FragmentManagerImpl manager = wrapper.manager;
            Fragment fragment = wrapper.fragment;
            manager.moveToState(fragment, fragment.getStateAfterAnimating(), 0, 0, false);
        }
    }
}
