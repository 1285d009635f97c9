package net.ralrevo.android.board.auth.registration;

import android.view.View;
import android.view.animation.Animation;

import animutil.SimpleAnimationListener;

/** Shows the next claim as it fades in, and has it fade out again after its time on screen. */
final class ClaimFadeInListener extends SimpleAnimationListener {
    private final RegistrationClaimFragment fragment;
    private final int textId;

    ClaimFadeInListener(RegistrationClaimFragment fragment, int textId) {
        this.fragment = fragment;
        this.textId = textId;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // claim is null-checked at each step, so once the view is gone nothing is shown.
        if (fragment.claim != null) {
            fragment.claim.setText(textId);
            fragment.claim.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (fragment.claim != null) {
            // No new hide is scheduled without the view, which ends the show/hide cycle.
            fragment.scheduleHideClaim();
        }
    }
}
