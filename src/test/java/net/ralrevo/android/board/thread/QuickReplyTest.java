/*
 * Tests the quick reply bar of ViewThreadActivity against a ForumFixture server, with a session
 * token stored through the RxBackend keys before each test and the server stopped after it. The
 * handlers of QuickReplyFragment are called directly: submit with empty text starts nothing, post
 * opens QuickpostActivity, and submit with text adds a post with that body at the end of the
 * thread and clears the field.
 */
package net.ralrevo.android.board.thread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import forum.ForumServer;
import net.ralrevo.android.board.ForumFixture;
import net.ralrevo.android.board.R;
import net.ralrevo.android.board.quickpost.QuickpostActivity;
import net.ralrevo.android.board.thread.reply.QuickReplyFragment;
import threads.ThreadPost;
import x8.RxBackend;

@RunWith(RobolectricTestRunner.class)
public class QuickReplyTest {
    private ForumServer server;

    @Before
    public void start() throws Exception {
        // The token is signed in against this server and stored before any activity is built.
        server = ForumFixture.startWithConsent();
        RuntimeEnvironment.getApplication().getSharedPreferences(RxBackend.SESSION_PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString(RxBackend.KEY_TOKEN, server.signIn("Sabine.Golf7", "geheim123")).commit();
    }

    @After
    public void stop() {
        // JUnit runs After methods even when a test fails, so the server is always stopped.
        server.stop();
    }

    /**
     * Walks every row and keeps the last one whose post exists and has an id of at least 0; rows
     * without a post or with a negative id are skipped.
     */
    private static boolean lastPostSays(ThreadAdapter adapter, String text) {
        ThreadPost last = null;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getPost(i) != null && adapter.getPost(i).getPostId() >= 0) {
                last = adapter.getPost(i);
            }
        }
        // False while no post has been found.
        return last != null && text.equals(last.getBody());
    }

    @Test
    public void shortReplyIsPostedAndShownAnEmptyOneIsNot() throws Exception {
        ViewThreadActivity thread = ViewThreadActivityTest.open(new Intent().putExtra("threadId", 100));
        View bar = thread.findViewById(R.id.thread_view_quick_reply);
        // The bar becomes visible only after the thread has loaded, so its fields are used after
        // this wait.
        ForumFixture.await(() -> bar.getVisibility() == View.VISIBLE);
        EditText text = thread.findViewById(R.id.thread_view_quick_reply_text);

        // empty text: nothing is sent; the extend button opens the full editor (their handlers, as the
        // debounced buttons call them)
        QuickReplyFragment reply = (QuickReplyFragment) thread.getSupportFragmentManager().findFragmentById(R.id.thread_view_quick_reply_fragment);
        reply.submit();
        shadowOf(Looper.getMainLooper()).idle();
        // No started activity shows that the empty submit also did not fall through to the full
        // editor.
        assertNull(shadowOf(thread).getNextStartedActivity());
        reply.post();
        assertEquals(QuickpostActivity.class.getName(), shadowOf(thread).getNextStartedActivity().getComponent().getClassName());

        text.setText("Bei mir genauso, danke!");
        // Lets one second of main-looper time pass after the text is set, so handlers delayed
        // after the change have run before submit.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        reply.submit();
        ThreadAdapter adapter = thread.getThreadFragment().getThreadAdapter();
        RecyclerView list = thread.findViewById(R.id.thread_fragment_list);
        ForumFixture.await(() -> {
            // Scrolling to the last row on each round makes the list ask for further pages, so the
            // new post is loaded into the adapter.
            list.scrollToPosition(adapter.getItemCount() - 1);
            return lastPostSays(adapter, "Bei mir genauso, danke!");
        });
        // The field is emptied after a successful post.
        assertEquals("", text.getText().toString());
    }
}
