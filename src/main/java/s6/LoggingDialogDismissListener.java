package s6;

import android.content.DialogInterface;

import net.ralrevo.android.board.consent.ui.CookieSettingsActivity;

/**
 * When the crash-reporting question goes away, however it was answered, the switch shows the
 * saved state again: off after OK, back on after cancel.
 */
public final class LoggingDialogDismissListener implements DialogInterface.OnDismissListener {
    private final CookieSettingsActivity activity;

    /**
     * @param variant which of the screen's dismiss handlers this is; callers pass it, there is one
     */
    public LoggingDialogDismissListener(CookieSettingsActivity activity, int variant) {
        // variant is not kept; every instance behaves the same.
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Re-reads the saved setting: the switch is on exactly while exception logging is enabled.
        activity.updateCrashlyticsSwitch(!activity.analyticsTracker.isExceptionLoggingDisabled());
    }
}
