/*
 * Checks the post editor against a local forum server. For a post belonging to the signed-in user,
 * the edit template loads into the text field, the changed text can be sent once the send action
 * is enabled, and the server then holds the new text. For another user's post, the screen shows a
 * load-failure toast and finishes.
 */
package net.ralrevo.android.board.editor.post;

import static net.ralrevo.android.board.ForumFixture.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import forum.ForumServer;
import net.ralrevo.android.board.ForumFixture;
import net.ralrevo.android.board.R;
import x8.RxBackend;

@RunWith(RobolectricTestRunner.class)
public class EditPostActivityTest {

    /**
     * Opens the editor for the given post id and runs it through the full setup up to resume.
     */
    private static EditPostActivity edit(int postId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditPostActivity.class).putExtra("postId", postId);
        return Robolectric.buildActivity(EditPostActivity.class, intent).setup().get();
    }

    @Test
    public void theEditTemplateIsLoadedChangedAndSavedOnlyForOnesOwnPost() throws Exception {
        ForumServer server = ForumFixture.start();
        try {
            // Stores a session token from the server in the preferences the backend reads, so
            // requests are made as that user.
            RuntimeEnvironment.getApplication().getSharedPreferences(RxBackend.SESSION_PREFERENCES, Context.MODE_PRIVATE)
                    .edit().putString(RxBackend.KEY_TOKEN, server.signIn("Kalle_A4", "geheim123")).commit();
            EditPostActivity activity = edit(1000);
            EditText text = activity.findViewById(R.id.editor_text);
            // The field counts as loaded only when it is both enabled and non-empty.
            await(() -> text.isEnabled() && text.length() > 0);
            assertTrue(text.getText().toString().startsWith("Mein A4 B8 2.0 TFSI"));

            text.setText("Nachtrag: Der Ölverbrauchstest läuft.");
            // The send action is enabled asynchronously after the text changes, so it is polled
            // before clicking.
            await(() -> shadowOf(activity).getOptionsMenu().findItem(R.id.editor_send_action).isEnabled());
            shadowOf(activity).clickMenuItem(R.id.editor_send_action);
            await(activity::isFinishing);
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            // The server's list for 100 now begins with the text that was sent.
            assertEquals("Nachtrag: Der Ölverbrauchstest läuft.", server.postTexts(100).get(0));

            // someone else's post: the server gives no template, and the screen closes
            EditPostActivity other = edit(1001);
            await(other::isFinishing);
            // This is the screen's message when the editor fails to load.
            assertEquals("The editor could not be loaded. Please try again.", ShadowToast.getTextOfLatestToast());
        } finally {
            server.stop();
        }
    }
}
