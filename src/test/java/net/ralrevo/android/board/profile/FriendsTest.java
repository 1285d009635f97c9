/*
 * Drives the friends screen against the test forum server. After a stored sign-in token, the test
 * waits for the list to fill from the server, checks the single friend row and the hidden empty
 * hint, and taps the row to get that friend's profile URL in the browser screen. A second screen
 * is destroyed before its request returns, and the looper keeps running afterwards so the late
 * answer still arrives.
 */
package net.ralrevo.android.board.profile;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import net.ralrevo.android.board.R;
import net.ralrevo.android.board.browser.BrowseContentActivity;

@RunWith(RobolectricTestRunner.class)
public class FriendsTest extends ProfileTestBase {

    @Test
    public void theFriendsComeFromTheServerAndOpenTheirProfilePage() throws Exception {
        signIn("Kalle_A4");
        FriendsActivity activity = Robolectric.buildActivity(FriendsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.friends_fragment_list);
        // until pumps the main looper, so the server response is delivered and the row is laid
        // out; getChildCount counts laid-out rows only.
        until(() -> list.getChildCount() == 1);
        assertEquals(View.GONE, activity.findViewById(R.id.friends_fragment_empty_list_hint).getVisibility());
        View row = list.getChildAt(0);
        assertEquals("Mod Jens", ((TextView) row.findViewById(R.id.friends_list_item_display_name)).getText().toString());

        row.performClick();
        assertEquals(server.baseUrl() + "/profile/4", started(activity, BrowseContentActivity.class).getStringExtra("completeUrl"));

        // left before the server answers, the screen takes the late answer quietly
        Robolectric.buildActivity(FriendsActivity.class).create().start().destroy();
        // Waiting on wall-clock time keeps the looper idling for a full second, enough for the
        // destroyed screen's request to finish and its callback to run.
        long answered = System.currentTimeMillis() + 1000;
        until(() -> System.currentTimeMillis() > answered);
    }
}
