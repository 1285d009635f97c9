/*
 * Supplies the tutorial pager with its pages. getItem builds a new fragment for the asked
 * position, and getCount fixes the total at five, so positions run from 0 to 4.
 */
package tutorialsupport;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import net.ralrevo.android.board.tutorial.TutorialScreenFive;
import net.ralrevo.android.board.tutorial.TutorialScreenFour;
import net.ralrevo.android.board.tutorial.TutorialScreenOne;
import net.ralrevo.android.board.tutorial.TutorialScreenThree;
import net.ralrevo.android.board.tutorial.TutorialScreenTwo;

/** The tutorial's five screens, in order. */
public final class TutorialPagerAdapter extends FragmentPagerAdapter {
    public TutorialPagerAdapter(FragmentManager fragmentManager) {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on screen is resumed; the
        // others stop at started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0: return new TutorialScreenOne();
            case 1: return new TutorialScreenTwo();
            case 2: return new TutorialScreenThree();
            case 3: return new TutorialScreenFour();
            // Position 4 lands here, and so does any number outside 0 to 3.
            default: return new TutorialScreenFive();
        }
    }

    @Override
    public int getCount() {
        return 5;
    }
}
