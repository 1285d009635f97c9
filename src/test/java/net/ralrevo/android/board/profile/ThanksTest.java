/*
 * Robolectric test of the thanks overview, whose two pager tabs hold the thanks given and
 * received, each a list that loads page by page as it is scrolled to its end. It counts the rows
 * once paging stops and checks that opening a received thank starts the thread screen at the right
 * post and thread. It also checks that a recreated screen detaches the old lists' adapters.
 */
package net.ralrevo.android.board.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import net.ralrevo.android.board.R;
import net.ralrevo.android.board.profile.thanks.ThanksOverviewActivity;
import net.ralrevo.android.board.thread.ViewThreadActivity;

@RunWith(RobolectricTestRunner.class)
public class ThanksTest extends ProfileTestBase {

    /** Scrolls to the list's end until no further page comes; the number of rows then. */
    private static int scrollToTheEnd(RecyclerView list) throws Exception {
        // Starting at -1 makes the loop run at least once. It ends when a half-second wait after
        // scrolling to the last row brought no new rows.
        int count = -1;
        while (count != list.getAdapter().getItemCount()) {
            count = list.getAdapter().getItemCount();
            list.scrollToPosition(count - 1);
            long until = System.currentTimeMillis() + 500;
            until(() -> System.currentTimeMillis() > until);
        }
        return count;
    }

    @Test
    public void thanksGivenAndReceivedLoadPageByPageToTheirEndAndOpenThePost() throws Exception {
        String token = signIn("Kalle_A4");
        ActivityController<ThanksOverviewActivity> controller = Robolectric.buildActivity(ThanksOverviewActivity.class).setup();
        ThanksOverviewActivity activity = controller.get();
        ViewPager pager = activity.findViewById(R.id.thanks_overview_view_pager);
        RecyclerView given = pager.getChildAt(0).findViewById(R.id.thanks_fragment_list);
        until(() -> given.getAdapter().getItemCount() > 0);
        // The first page has ten rows; the 22 given arrive as two full pages and a short page of
        // two.
        assertEquals(10, given.getAdapter().getItemCount());
        // the last page is short: the next one is empty and ends the paging
        assertEquals(KALLE_GAVE, scrollToTheEnd(given));
        // A second run finds the same count, so nothing loads past the end.
        assertEquals(KALLE_GAVE, scrollToTheEnd(given));

        pager.setCurrentItem(1);
        // The second tab's page exists only after the pager switches to it.
        until(() -> pager.getChildCount() == 2);
        RecyclerView received = pager.getChildAt(1).findViewById(R.id.thanks_fragment_list);
        until(() -> received.getChildCount() > 0);
        assertEquals(KALLE_RECEIVED, scrollToTheEnd(received));
        received.scrollToPosition(0);
        until(() -> received.findViewHolderForAdapterPosition(0) != null);
        TextView counter = received.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.thanks_received_list_item_counter);
        assertEquals("1 thanks", counter.getText().toString());

        received.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = started(activity, ViewThreadActivity.class);
        assertEquals(ProfileActivity.class, open.getSerializableExtra("menuParentClass"));
        // Takes the post id, and the thread id that follows it, from the first entry of the
        // received-thanks response.
        Matcher newest = Pattern.compile("\\{\"post\":\\{\"id\":(\\d+).*?\"thread\":\\{\"id\":(\\d+)").matcher(get("/api/users/me/thanks/received", token));
        assertTrue(newest.find());
        assertEquals(Integer.parseInt(newest.group(1)), open.getIntExtra("thread.postJumpId", -1));
        assertEquals(Integer.parseInt(newest.group(2)), open.getIntExtra("threadId", -1));

        // turned, the old lists let go of the kept adapters, which outlive the old screen
        controller.recreate();
        assertNull(given.getAdapter());
        assertNull(received.getAdapter());
    }

    /**
     * Numbers of thanks the signed-in user gave and received in the server's data.
     */
    static final int KALLE_GAVE = 22;
    static final int KALLE_RECEIVED = 8;
}
