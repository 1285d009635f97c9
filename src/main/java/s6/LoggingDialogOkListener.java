package s6;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import net.ralrevo.android.board.consent.ui.CookieSettingsActivity;

/**
 * Confirms switching crash reporting off: the opt-out is saved, and the user is told that it
 * applies after a restart.
 */
public final class LoggingDialogOkListener implements DialogInterface.OnClickListener {
    private final CookieSettingsActivity activity;

    /**
     * @param dialog  the builder of the question dialog
     * @param variant which of the screen's dialog buttons this is; callers pass it, there is one
     */
    public LoggingDialogOkListener(CookieSettingsActivity activity, AlertDialog.Builder dialog, int variant) {
        // The builder and variant are not kept.
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Set first and then saved, so the opt-out persists past the restart.
        activity.analyticsTracker.setExceptionLoggingDisabled(true);
        activity.analyticsTracker.save();
        // The question is closed before the restart notice, so only one dialog shows at a time.
        dialog.dismiss();
        activity.showRestartRequiredDialog();
    }
}
