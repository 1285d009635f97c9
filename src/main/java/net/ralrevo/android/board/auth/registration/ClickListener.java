package net.ralrevo.android.board.auth.registration;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import b6.BaseActivity2;

import net.ralrevo.android.board.auth.login.LoginFragment;
import net.ralrevo.android.board.consent.ui.ConsentBannerActivity;
import net.ralrevo.android.board.search.SearchResultActivity;

/** One click listener for several screens: the index says which screen's action a click runs. */
public final class ClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
    private final Object target;
    private final int index;

    public ClickListener(Object target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // Each index expects its own target type; a mismatch fails with a ClassCastException at
        // the click.
        switch (index) {
            case 2:
                ((ConsentBannerActivity) target).acceptConsent();
                break;
            case 3:
                SearchResultActivity.startSearchActivity((SearchResultActivity) target);
                break;
            case 0:
                ((BaseActivity2) target).requestLogin();
                break;
            default:
                // Index 1 is for dialog buttons only, so a view click with it does nothing.
                break;
        }
    }

    /** Dialog buttons: 1 is the login's "change your e-mail address" notice, which opens the forum's site. */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (index) {
            case 1:
                LoginFragment fragment = (LoginFragment) target;
                // Skipped once the fragment is detached, where startActivity would throw.
                if (fragment.getActivity() != null) {
                    try {
                        // The forum's base URL opens in whatever app handles ACTION_VIEW,
                        // whichever button was pressed.
                        fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fragment.serverConfig.getBaseUrl())));
                    } catch (ActivityNotFoundException e) {
                        // no browser: the notice has told the user what to do
                    }
                }
                break;
            default:
                break;
        }
    }
}
