package net.ralrevo.android.board.auth.registration;

import android.view.View;
import android.view.animation.Animation;

import animutil.SimpleAnimationListener;

/** Hides the claim that faded out, and has the next one shown after a pause. */
final class ClaimFadeOutListener extends SimpleAnimationListener {
    private final RegistrationClaimFragment fragment;

    ClaimFadeOutListener(RegistrationClaimFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (fragment.claim != null) {
            // INVISIBLE, not GONE, keeps the claim's space so the layout does not jump between
            // claims.
            fragment.claim.setVisibility(View.INVISIBLE);
            // Only the fade-out's end schedules the next claim, so one cycle runs at a time.
            fragment.scheduleShowClaim();
        }
    }
}
