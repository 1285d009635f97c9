/*
 * Checks the start-screen choice in SettingsActivity: the boards option is checked by default,
 * choosing favourites stores 1 under "mainActivity" in the "main_activity" preferences, and a
 * newly built activity shows that choice checked again. With no active network, the area holding
 * the choice is gone.
 */
package net.ralrevo.android.board.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.CheckedTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import net.ralrevo.android.board.R;
import net.ralrevo.android.board.SettingsActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivitySettingsFragmentTest {

    @Test
    public void theChosenStartScreenIsKeptAndShownAgain() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The fragment is attached during setup, and the radio buttons below are looked up after
        // it.
        assertNotNull(activity.getSupportFragmentManager().findFragmentById(R.id.settings_mainactivity_settings_fragment));
        CheckedTextView boards = activity.findViewById(R.id.settings_main_activity_boards_radio_button);
        CheckedTextView favourites = activity.findViewById(R.id.settings_main_activity_favourites_radio_button);
        assertTrue(boards.isChecked());

        favourites.performClick();
        assertTrue(favourites.isChecked());
        assertFalse(boards.isChecked());
        Context app = RuntimeEnvironment.getApplication();
        // The default of 2 passed to getInt makes a missing entry fail the comparison with 1, so
        // the click must have written the value.
        assertEquals(1, app.getSharedPreferences("main_activity", Context.MODE_PRIVATE).getInt("mainActivity", 2));
        // A new activity reads the stored choice, so this checks what was saved rather than the
        // old view's state.
        activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertTrue(((CheckedTextView) activity.findViewById(R.id.settings_main_activity_favourites_radio_button)).isChecked());

        // Offline the choice is hidden
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.settings_main_activity_area).getVisibility());
    }
}
