/*
 * Checks the startup screen: its version hint depends on the environment stored in the environment
 * preferences, and the tutorial step is only recorded after its dialog is dismissed. A further
 * test expects a launcher relaunch into a task where the screen is not the root to finish before
 * any layout is inflated.
 */
package net.ralrevo.android.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import b6.EnvironmentConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartupActivityTest {

    /**
     * Commits the environment name under EnvironmentConfiguration.KEY_ENVIRONMENT before the
     * screen is built, since the hint is checked right after setup.
     */
    private static void setEnvironment(String environment) {
        RuntimeEnvironment.getApplication()
                .getSharedPreferences(EnvironmentConfiguration.PREFERENCES, Context.MODE_PRIVATE)
                .edit().putString(EnvironmentConfiguration.KEY_ENVIRONMENT, environment).commit();
    }

    @Test
    public void startShowsTheHintOnlyOutsideProductionAndMarksTheStepOnceTheDialogIsGone() {
        setEnvironment("STAGING");
        StartupActivity staging = Robolectric.buildActivity(StartupActivity.class).setup().get();
        assertEquals(View.VISIBLE, staging.startupVersionHint.getVisibility());

        // No Play services here: their dialog is shown, and the start goes on once it is dismissed
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Until this dialog is dismissed, the startup step must not be recorded as shown.
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertFalse(staging.tutorialStateHelper.wasShown(StartupActivity.class));
        dialog.dismiss();
        // The mark only appears after the main looper has run the work that follows the dismissal.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(staging.tutorialStateHelper.wasShown(StartupActivity.class));

        // Only the environment differs between the two builds; in production the hint must be
        // gone.
        setEnvironment("PRODUCTION");
        StartupActivity production = Robolectric.buildActivity(StartupActivity.class).setup().get();
        assertEquals(View.GONE, production.startupVersionHint.getVisibility());
    }

    @Test
    public void relaunchFromTheLauncherFinishesWithoutALayout() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), StartupActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        ActivityController<StartupActivity> controller = Robolectric.buildActivity(StartupActivity.class, intent);
        // The task-root flag is set on the activity before setup, so it already holds during
        // creation.
        shadowOf(controller.get()).setIsTaskRoot(false);
        StartupActivity activity = controller.setup().get();
        assertTrue(activity.isFinishing());
        // A null hint view shows that no layout was inflated, and the absence of a dialog shows
        // that the start went no further.
        assertNull(activity.startupVersionHint);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
