/*
 * Runs one step of TutorialScreenOne's entrance when posted. The index chosen at construction
 * picks which of the screen's static methods gets called.
 */
package tutorialsupport;

import net.ralrevo.android.board.tutorial.TutorialScreenOne;

/** Steps of the first screen's entrance, by index: 0 starts the entrance, 1 grows the bubbles. */
public final class EntranceStepRunnable implements Runnable {
    private final TutorialScreenOne screen;
    private final int index;

    public EntranceStepRunnable(TutorialScreenOne screen, int index) {
        this.screen = screen;
        this.index = index;
    }

    @Override
    public void run() {
        switch (index) {
            case 0:
                TutorialScreenOne.runEntranceAnimations(screen);
                break;
            case 1:
                TutorialScreenOne.animateBubblesOnce(screen);
                break;
            // Any index other than 0 or 1 does nothing.
            default:
                break;
        }
    }
}
