package net.ralrevo.android.board.tutorial;

import net.ralrevo.android.board.R;

/** Tutorial screen four: a picture, a headline and a text. */
public final class TutorialScreenFour extends TutorialBaseFragment {
    @Override
    public int getLayoutId() {
        // Each tutorial screen differs from the others only in the layout it returns here.
        return R.layout.tutorial_screen_four;
    }
}
