package tutorialsupport;

import net.ralrevo.android.board.tutorial.TutorialScreenOne;

/**
 * Steps of the entrance that run once, by index: 0 springs the three bubbles, 1 slides headline
 * and text in. Views that are gone by then (the screen's view was destroyed) are left out.
 */
public final class GuardedStepRunnable implements Runnable {
    private final TutorialScreenOne screen;
    private final int index;

    public GuardedStepRunnable(TutorialScreenOne screen, int index) {
        this.screen = screen;
        this.index = index;
    }

    @Override
    public void run() {
        switch (index) {
            case 0:
                // Each view is checked on its own, so a missing bubble doesn't stop the others
                // from springing.
                if (screen.leftBubble != null) screen.animateBubbleSpring(screen.leftBubble);
                if (screen.centralBubble != null) screen.animateBubbleSpring(screen.centralBubble);
                if (screen.rightBubble != null) screen.animateBubbleSpring(screen.rightBubble);
                break;
            case 1:
                // The headline and text are likewise checked one by one.
                if (screen.headline != null) TutorialScreenOne.slideInView(screen.headline);
                if (screen.text != null) TutorialScreenOne.slideInView(screen.text);
                break;
            default:
                break;
        }
    }
}
