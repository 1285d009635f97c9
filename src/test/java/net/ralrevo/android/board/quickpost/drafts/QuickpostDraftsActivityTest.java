/*
 * Tests the drafts screen directly on its database. Three drafts are stored, and the list must
 * show them newest first. Selection mode deletes the checked entries, a drawer slide makes the
 * screen read the drafts again, and a plain tap returns a draft id. After each change the result
 * intent's numberOfDrafts must match the stored count, so the calling editor learns how many
 * drafts remain.
 */
package net.ralrevo.android.board.quickpost.drafts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.j256.ormlite.dao.Dao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import net.ralrevo.android.board.BoardApplication;
import net.ralrevo.android.board.R;
import net.ralrevo.android.board.database.entities.Draft;

@RunWith(RobolectricTestRunner.class)
public class QuickpostDraftsActivityTest {

    @Test
    public void listsDraftsNewestFirstReopensOneAndDeletesTheCheckedOnes() throws Exception {
        Dao<Draft, Integer> drafts = ((BoardApplication) RuntimeEnvironment.getApplication())
                .getApplicationComponent().databaseManager().getHelper().getDraftDao();
        // Created in this order, so the last text is the newest draft and must head the list.
        for (String text : new String[] {"first draft", "second draft", "third draft"}) {
            Draft draft = new Draft();
            draft.setDraftText(text);
            drafts.create(draft);
        }

        QuickpostDraftsActivity activity = Robolectric.buildActivity(QuickpostDraftsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.quickpost_draft_list);
        layout(list);
        assertEquals(3, list.getAdapter().getItemCount());
        // The count is placed in the result intent as soon as the screen opens, so leaving without
        // a choice still reports it.
        assertEquals(3, shadowOf(activity).getResultIntent().getIntExtra("numberOfDrafts", 0));
        assertEquals("third draft", ((TextView) list.getChildAt(0).findViewById(R.id.quickpost_draft_list_item_text)).getText().toString());

        // a long tap checks the newest draft, a tap checks the oldest; delete removes both
        list.getChildAt(0).performLongClick();
        layout(list);
        list.getChildAt(2).performClick();
        DraftAdapter adapter = (DraftAdapter) list.getAdapter();
        // The delete action is called on the adapter directly, with a null mode; it removes both
        // checked drafts and leaves only the middle one.
        adapter.onActionItemClicked(null, new org.robolectric.fakes.RoboMenuItem(R.id.quickpost_drafts_delete_action));
        assertEquals(1, drafts.countOf());
        assertEquals("second draft", drafts.queryForAll().get(0).getDraftText());
        assertEquals(1, shadowOf(activity).getResultIntent().getIntExtra("numberOfDrafts", 0));

        // the drawer's slide reaches the screen, which reads the drafts again
        Draft added = new Draft();
        added.setDraftText("fourth draft");
        drafts.create(added);
        // The fourth draft was written straight to the database, and only the slide makes the list
        // query again: 1 left plus 1 new gives 2.
        activity.getNavigationDrawer().onDrawerSlide(list, 0.5f);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(2, shadowOf(activity).getResultIntent().getIntExtra("numberOfDrafts", 0));

        // outside the selection a tap hands the draft back
        layout(list);
        // Deleting ended the selection, so a tap now returns the draft; row 0 is the newest, the
        // one just added.
        list.getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals((int) added.getId(), shadowOf(activity).getResultIntent().getIntExtra("draftId", -1));
    }

    /**
     * Idling first lets pending adapter updates run; then a fixed 480x800 layout creates the row
     * views that getChildAt reads.
     */
    private static void layout(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
    }
}
