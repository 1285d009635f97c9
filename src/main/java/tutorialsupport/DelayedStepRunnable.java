package tutorialsupport;

import net.ralrevo.android.board.tutorial.TutorialScreenOne;

/** A later step of the entrance, by index: 0 fades the pager area in. */
public final class DelayedStepRunnable implements Runnable {
    private final TutorialScreenOne screen;
    private final int index;

    public DelayedStepRunnable(TutorialScreenOne screen, int index) {
        this.screen = screen;
        this.index = index;
    }

    @Override
    public void run() {
        // Any other index does nothing.
        if (index == 0) {
            // fadeInPagerArea is static and is handed the screen to act on.
            TutorialScreenOne.fadeInPagerArea(screen);
        }
    }
}
