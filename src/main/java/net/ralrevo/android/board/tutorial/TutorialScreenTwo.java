package net.ralrevo.android.board.tutorial;

import net.ralrevo.android.board.R;

/** Tutorial screen two: a picture, a headline and a text. */
public final class TutorialScreenTwo extends TutorialBaseFragment {
    @Override
    public int getLayoutId() {
        // Each tutorial screen differs from the others only in the layout it returns here.
        return R.layout.tutorial_screen_two;
    }
}
