/*
 * Drives the cookie settings screen under Robolectric and checks that its two switches change the
 * tracker state of the application component. Turning analytics off makes the tracking handler
 * drop hits at once. Turning crash reports off goes through a confirmation dialog: cancel keeps
 * the switch on, and confirm turns it off and leaves a further dialog showing. The test then
 * checks that a newly built exception logger leaves the default uncaught-exception handler alone,
 * and that the two legal links start their screens.
 */
package net.ralrevo.android.board.consent.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.analytics.HitBuilders;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import b6.ApplicationComponent;
import b6.ExceptionLogger;
import net.ralrevo.android.board.BoardApplication;
import net.ralrevo.android.board.legal.PrivacyActivity;
import net.ralrevo.android.board.legal.UserCookieNoticeActivity;

@RunWith(RobolectricTestRunner.class)
public class CookieSettingsActivityTest {

    /**
     * Dialogs are posted to the main looper, so it is drained first; otherwise an older dialog or
     * null could come back.
     */
    private static AlertDialog latestDialog() {
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void optOutsAreKeptAndApplied() {
        // The component comes from the application, so the assertions see the same tracker that
        // the activity changes.
        ApplicationComponent app = ((BoardApplication) RuntimeEnvironment.getApplication()).getApplicationComponent();
        CookieSettingsActivity activity = Robolectric.buildActivity(CookieSettingsActivity.class).setup().get();
        assertTrue(activity.googleAnalyticsSwitch.isChecked());
        assertTrue(activity.crashlyticsSwitch.isChecked());

        activity.googleAnalyticsSwitch.setChecked(false);
        assertTrue(app.analyticsTracker().isOptedOut());
        // A null result means the opted-out handler built no hit for the event.
        assertNull(app.trackingHandler().track(new HitBuilders.EventBuilder().setCategory("c").setAction("a")));

        // Crash reports: switching off asks first; cancel keeps them on
        activity.crashlyticsSwitch.setChecked(false);
        latestDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling lets the dismissal and the switch update run before the state is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.crashlyticsSwitch.isChecked());
        assertFalse(app.analyticsTracker().isExceptionLoggingDisabled());
        activity.crashlyticsSwitch.setChecked(false);
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.crashlyticsSwitch.isChecked());
        // After confirming, the latest dialog is a second one that is still showing, not the
        // dismissed confirmation.
        assertTrue(latestDialog().isShowing()); // "applies after a restart"
        // The next start's logger reports nothing
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        new ExceptionLogger(app.analyticsTracker()).initialize();
        // The handler is unchanged, so initialize installs nothing while exception logging is
        // disabled.
        assertEquals(before, Thread.getDefaultUncaughtExceptionHandler());

        activity.findViewById(net.ralrevo.android.board.R.id.privacy_policy).performClick();
        // getNextStartedActivity removes the intent from the queue, so each click is checked
        // against its own intent.
        assertEquals(PrivacyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(net.ralrevo.android.board.R.id.user_cookie_notice).performClick();
        assertEquals(UserCookieNoticeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
