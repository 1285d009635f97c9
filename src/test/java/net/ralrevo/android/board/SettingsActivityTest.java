/*
 * Checks that each settings entry opens its screen, or answers with a dialog, depending on whether
 * a session token is stored. The first half builds the screen signed out and clicks through its
 * entries. The second half commits a token, builds a new screen and checks the account entries. An
 * entry that cannot be used is drawn at half opacity.
 */
package net.ralrevo.android.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import net.ralrevo.android.board.browser.BrowseContentActivity;
import net.ralrevo.android.board.consent.ui.CookieSettingsActivity;
import net.ralrevo.android.board.legal.ImprintActivity;
import net.ralrevo.android.board.settings.FeedbackActivity;
import net.ralrevo.android.board.settings.LogoGridActivity;
import net.ralrevo.android.board.settings.SettingsActivityViewHolder;
import net.ralrevo.android.board.settings.email.EmailSettingsActivity;

import v6.NavigationMenuUtils;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * Idles the main looper first, so a start posted by the click has happened, then takes the
     * next intent started from this activity, or null.
     */
    private static Intent next(SettingsActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void entriesOpenTheirScreensAsTheLoginAllows() {
        // SettingsActivity must be the top-level screen registered for the SETTINGS drawer entry.
        assertEquals(SettingsActivity.class, NavigationMenuUtils.getTopLevelActivities().get(NavigationMenuUtils.SETTINGS));

        // Signed out: the entries that need an account are dimmed and answer with a dialog
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SettingsActivityViewHolder holder = activity.getViewHolder();
        assertEquals("Version 2.2.4", holder.versionButton.getText().toString());
        // Alpha 0.5 marks an unavailable entry. Its click starts nothing and shows an AlertDialog,
        // which is dismissed so that the final showing-dialog check can only pass on a new one.
        assertEquals(0.5f, holder.eMailSettingsButton.getAlpha(), 0f);
        holder.eMailSettingsButton.performClick();
        assertNull(next(activity));
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ShadowDialog.getLatestDialog().dismiss();

        holder.cookieSettingsButton.performClick();
        assertEquals(CookieSettingsActivity.class.getName(), next(activity).getComponent().getClassName());
        holder.impressButton.performClick();
        Intent imprint = next(activity);
        assertEquals(ImprintActivity.class.getName(), imprint.getComponent().getClassName());
        // Imprint must be anonymous content; feedback below must not be, and its default of true
        // is what makes that assertFalse meaningful.
        assertTrue(imprint.getBooleanExtra("anonymousContent", false));
        holder.faqButton.performClick();
        Intent faq = next(activity);
        assertEquals(BrowseContentActivity.class.getName(), faq.getComponent().getClassName());
        assertEquals("https://help-pages.example", faq.getStringExtra("completeUrl"));
        // A long click on the version entry is handled and opens LogoGridActivity, while one on
        // the credits entry is not handled.
        assertTrue(holder.versionButton.performLongClick());
        assertEquals(LogoGridActivity.class.getName(), next(activity).getComponent().getClassName());
        assertFalse(holder.creditsButton.performLongClick());

        // Signed in: the account entries open; push needs Play services, which are missing here
        RuntimeEnvironment.getApplication().getSharedPreferences("session", Context.MODE_PRIVATE)
                .edit().putString("token", "t").commit();
        // A new screen is built so that the committed token value "t" is picked up as a signed-in
        // session.
        activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        holder = activity.getViewHolder();
        assertEquals(1f, holder.eMailSettingsButton.getAlpha(), 0f);
        // Notifications stay dimmed even when signed in, and clicking them opens a dialog instead
        // of a screen.
        assertEquals(0.5f, holder.notificationSettingsButton.getAlpha(), 0f);
        holder.eMailSettingsButton.performClick();
        assertEquals(EmailSettingsActivity.class.getName(), next(activity).getComponent().getClassName());
        holder.feedbackButton.performClick();
        Intent feedback = next(activity);
        assertEquals(FeedbackActivity.class.getName(), feedback.getComponent().getClassName());
        assertFalse(feedback.getBooleanExtra("anonymousContent", true));
        holder.notificationSettingsButton.performClick();
        assertNull(next(activity));
        // The earlier dialog was dismissed, so a showing latest dialog proves that this click
        // opened a new one.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
