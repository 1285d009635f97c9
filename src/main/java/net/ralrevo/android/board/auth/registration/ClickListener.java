package net.ralrevo.android.board.auth.registration;

import android.view.View;

import net.ralrevo.android.board.consent.ui.ConsentBannerActivity;
import net.ralrevo.android.board.search.SearchResultActivity;

/** One click listener for several screens: the index says which screen's action a click runs. */
public final class ClickListener implements View.OnClickListener {
    private final Object target;
    private final int index;

    public ClickListener(Object target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        switch (index) {
            case 2:
                ((ConsentBannerActivity) target).acceptConsent();
                break;
            case 3:
                SearchResultActivity.startSearchActivity((SearchResultActivity) target);
                break;
            default:
                break;
        }
    }
}
