package a6;

import android.content.DialogInterface;

import m8.TutorialStateHelper;

import net.ralrevo.android.board.StartupActivity;

/** Once the Play services dialog of the start screen is gone, the start goes on. */
public final class TutorialDismissListener implements DialogInterface.OnDismissListener {
    private final TutorialStateHelper tutorialStateHelper;

    public TutorialDismissListener(TutorialStateHelper tutorialStateHelper) {
        this.tutorialStateHelper = tutorialStateHelper;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs however the dialog goes away, by a button or by back, so the start screen is marked
        // either way.
        tutorialStateHelper.markShown(StartupActivity.class);
    }
}
