/*
 * Drives the first-start flow from StartupActivity to TutorialActivity under Robolectric. start
 * builds the startup screen, closes its dialog and returns the activity it started.
 * tutorialOnLastPage walks the five-page pager, checking the page labels and which arrows show.
 * The tests then leave the last page in one of two ways. Continuing means a second start no longer
 * leads to the tutorial; logging in with an OK result finishes the tutorial and updates the shown
 * states held by tutorialStateHelper.
 */
package net.ralrevo.android.board.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import net.ralrevo.android.board.R;
import net.ralrevo.android.board.StartupActivity;
import net.ralrevo.android.board.auth.login.LoginActivity;

@RunWith(RobolectricTestRunner.class)
public class TutorialTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Starts the app as far as the start screen hands on (its Play services dialog dismissed): the screen it starts, or null. */
    private Intent start() {
        StartupActivity startup = Robolectric.buildActivity(StartupActivity.class).setup().get();
        // getLatestDialog must return a dialog for dismiss to succeed, so this also requires that
        // one was shown.
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity returns null when no activity was started, which the second start
        // allows.
        return shadowOf(startup).getNextStartedActivity();
    }

    private TutorialActivity tutorialOnLastPage(Intent intent) {
        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class, intent).setup().get();
        ViewPager pager = tutorial.findViewById(R.id.tutorial_view_pager);
        assertEquals(5, pager.getAdapter().getCount());
        View pagerArea = tutorial.findViewById(R.id.tutorial_screen_pager_area);
        assertEquals("Page 1 of 5", pagerArea.getContentDescription());
        // On the first page the back arrow is invisible rather than gone, so it keeps its place in
        // the layout.
        assertEquals(View.INVISIBLE, tutorial.findViewById(R.id.tutorial_screen_pager_back).getVisibility());
        tutorial.findViewById(R.id.tutorial_screen_pager_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Next moves the pager from index 0 to 1; the description counts from 1, giving "Page 2 of
        // 5".
        assertEquals(1, pager.getCurrentItem());
        assertEquals("Page 2 of 5", pagerArea.getContentDescription());
        // Passing false skips the scroll animation, so index 4, the fifth page, is current at
        // once.
        pager.setCurrentItem(4, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Page 5 of 5, the last page", pagerArea.getContentDescription());
        // The next arrow is hidden on the last page.
        assertEquals(View.INVISIBLE, tutorial.findViewById(R.id.tutorial_screen_pager_next).getVisibility());
        return tutorial;
    }

    @Test
    public void theFirstStartShowsTheTutorialAndContinueMarksItShownSoItIsNotShownAgain() {
        Intent intent = start();
        assertEquals(TutorialActivity.class.getName(), intent.getComponent().getClassName());
        TutorialActivity tutorial = tutorialOnLastPage(intent);
        tutorial.findViewById(R.id.tutorial_button_continue).performClick();
        assertTrue(tutorial.isFinishing());
        // The shown state is read through the activity's tutorialStateHelper field.
        assertTrue(tutorial.tutorialStateHelper.wasShown(TutorialActivity.class));

        Intent second = start();
        // The second start may start nothing or another screen; only the tutorial is excluded.
        assertFalse(second != null && second.getComponent().getClassName().equals(TutorialActivity.class.getName()));
    }

    @Test
    public void aLoginFromTheLastScreenResetsTheStatesAndEndsTheTutorial() {
        TutorialActivity tutorial = tutorialOnLastPage(start());
        tutorial.findViewById(R.id.tutorial_button_login).performClick();
        ShadowActivity.IntentForResult login = shadowOf(tutorial).getNextStartedActivityForResult();
        // The login screen is started for a result with request code 40, and receiveResult below
        // answers that request.
        assertEquals(40, login.requestCode);
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());

        // An OK result for that intent finishes the tutorial, which records itself as shown while
        // the startup state is cleared.
        shadowOf(tutorial).receiveResult(login.intent, Activity.RESULT_OK, null);
        assertTrue(tutorial.isFinishing());
        assertTrue(tutorial.tutorialStateHelper.wasShown(TutorialActivity.class));
        assertFalse(tutorial.tutorialStateHelper.wasShown(StartupActivity.class));
    }
}
