/*
 * Tests the reply editor against the forum server, with a signed-in user and image permissions
 * granted. One test writes a reply with formatting, a mention, a titled image, a refused oversize
 * image and a voice recording, sends it, and reads back the post text and upload titles the server
 * stored. The other checks that a quote prefills the text and that unsent text is saved as a
 * draft, counted by the next editor and restored from the drafts screen. Results of started
 * screens are fed back through Robolectric's result delivery instead of running those screens.
 */
package net.ralrevo.android.board.quickpost;

import static net.ralrevo.android.board.ForumFixture.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.j256.ormlite.dao.Dao;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import forum.ForumServer;
import gallery.EditorGalleryItem;
import net.ralrevo.android.board.BoardApplication;
import net.ralrevo.android.board.ForumFixture;
import net.ralrevo.android.board.R;
import net.ralrevo.android.board.database.entities.Draft;
import net.ralrevo.android.board.editor.EditorFragment;
import x8.RxBackend;

@RunWith(RobolectricTestRunner.class)
public class QuickpostActivityTest {
    private ForumServer server;

    @Before
    public void signIn() throws IOException {
        server = ForumFixture.start();
        RuntimeEnvironment.getApplication().getSharedPreferences(RxBackend.SESSION_PREFERENCES, Context.MODE_PRIVATE)
                .edit().putString(RxBackend.KEY_TOKEN, server.signIn("Kalle_A4", "geheim123")).commit();
        // Grants both the newer media-image permission and the older storage permission, so the
        // image pick is not held up by a permission request on either SDK level.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void stop() {
        server.stop();
    }

    private static QuickpostActivity open(int threadId) throws InterruptedException {
        return open(new Intent(RuntimeEnvironment.getApplication(), QuickpostActivity.class).putExtra("threadId", threadId));
    }

    /**
     * Waiting until the text field is enabled makes every step that follows start from an editor
     * that has finished loading.
     */
    private static QuickpostActivity open(Intent intent) throws InterruptedException {
        QuickpostActivity activity = Robolectric.buildActivity(QuickpostActivity.class, intent).setup().get();
        EditText text = activity.findViewById(R.id.editor_text);
        await(text::isEnabled);
        return activity;
    }

    /**
     * Reads the item from the shadowed options menu, so it reflects the menu as it was last
     * prepared.
     */
    private static boolean sendEnabled(Activity activity) {
        return shadowOf(activity).getOptionsMenu().findItem(R.id.editor_send_action).isEnabled();
    }

    /**
     * Writes size zero bytes to a cache file; only the length matters to the editor's size check.
     * For example, MAX_FILE_SIZE + 1 bytes is refused.
     */
    private static Uri file(String name, int size) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return Uri.fromFile(file);
    }

    /** Answers the screen the editor started last. */
    private static Intent answer(Activity activity, String action, Intent result) {
        // Takes the oldest request for result not yet inspected. The action check fails, with the
        // intent's text as the message, if a different screen was started.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertTrue(started.intent.toString(), started.intent.toString().contains(action));
        // receiveResult delivers the result to the activity under the started intent's request
        // code.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, result);
        return started.intent;
    }

    @Test
    public void replyWithFormattingMentionImageAndRecordingIsPostedAndReadBack() throws Exception {
        QuickpostActivity activity = open(100);
        EditorFragment editor = activity.getEditorFragment();
        EditText text = activity.findViewById(R.id.editor_text);
        // A fresh reply starts with empty text and the send action disabled.
        await(() -> !sendEnabled(activity) && text.length() == 0);

        // the toolbar wraps the cursor in tags; "@" offers the thread's other authors
        activity.findViewById(R.id.editor_text_toolbar_bold).performClick();
        text.getText().insert(text.getSelectionStart(), "Neue Ringe");
        assertEquals("[b]Neue Ringe[/b]", text.getText().toString());
        text.setSelection(text.length());
        // Typing @ followed by letters filters the mention list; exactly one of the thread's
        // authors matches here.
        text.getText().append(" danke @V8");
        RecyclerView mentions = activity.findViewById(R.id.editor_text_toolbar_mention_list);
        assertEquals(View.VISIBLE, mentions.getVisibility());
        assertEquals(1, mentions.getAdapter().getItemCount());
        // Measuring and laying out the list creates its row views; without this there is no child
        // to click.
        mentions.measure(0, 0);
        mentions.layout(0, 0, 480, 100);
        mentions.getChildAt(0).performClick();
        // The click replaces the partial name after @ with the full name and a trailing space.
        assertEquals("[b]Neue Ringe[/b] danke @V8-Schrauber ", text.getText().toString());
        await(() -> sendEnabled(activity));

        // an image is picked, then titled on the edit screen; a too-large one is refused
        activity.findViewById(R.id.editor_gallery_add_image_button).performClick();
        // 2000 bytes is under the limit, so the image is added and the editor then opens its edit
        // screen for it.
        answer(activity, "GET_CONTENT", new Intent().setData(file("motor.jpg", 2000)));
        assertEquals(1, editor.getGalleryAdapter().getImageCount());
        Intent edit = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Copies the serialized gallery item, gives it a title and returns it with its image id
        // the way the edit screen would, so the upload carries that title.
        EditorGalleryItem titled = new EditorGalleryItem((EditorGalleryItem) edit.getSerializableExtra("extra.galleryItem"));
        titled.setTitle("Motorraum");
        shadowOf(activity).receiveResult(edit, Activity.RESULT_OK, new Intent()
                .putExtra("result.imageId", titled.getImageId()).putExtra("result.galleryItem", titled));
        activity.findViewById(R.id.editor_gallery_add_image_button).performClick();
        // One byte over MAX_FILE_SIZE is refused: the image count stays at 1 and a toast names the
        // 2 MB limit.
        answer(activity, "GET_CONTENT", new Intent().setData(file("huge.jpg", (int) ForumServer.MAX_FILE_SIZE + 1)));
        assertEquals(1, editor.getGalleryAdapter().getImageCount());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("2 MB"));

        // a voice recording becomes the attached file
        editor.onAudioAttachmentSelected();
        // The recorder's result carries the file URI and, under result.Title, the name the
        // attachment field shows.
        answer(activity, "AudioRecorderActivity", new Intent().setData(file("recording.m4a", 3000)).putExtra("result.Title", "Motor.m4a"));
        assertEquals("Motor.m4a", ((android.widget.TextView) activity.findViewById(R.id.editor_attachment)).getText().toString());

        // Sending finishes the screen with RESULT_OK only after the server has accepted the post,
        // hence the wait on isFinishing.
        shadowOf(activity).clickMenuItem(R.id.editor_send_action);
        await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // a later read of the thread shows the post with its image and recording
        assertEquals("[b]Neue Ringe[/b] danke @V8-Schrauber ", server.postTexts(100).get(3));
        // Upload titles come back in attach order: first the image title, then the recording
        // title.
        assertEquals(Arrays.asList("Motorraum", "Motor.m4a"), server.uploadTitles(100));
    }

    @Test
    public void aQuoteStartsWithThePostAndUnsentTextIsKeptAsDraftAndComesBack() throws Exception {
        // The quote post id makes the editor start with a quote block of that post, attributed to
        // its author.
        QuickpostActivity quote = open(new Intent(RuntimeEnvironment.getApplication(), QuickpostActivity.class)
                .putExtra("threadId", 100).putExtra("quotePostId", 1001));
        assertTrue(((EditText) quote.findViewById(R.id.editor_text)).getText().toString().startsWith("[quote=V8-Schrauber]Bei den frühen TFSI"));

        QuickpostActivity activity = open(100);
        ((EditText) activity.findViewById(R.id.editor_text)).setText("Entwurf für später");
        // Back with unsent text opens a dialog; its positive button saves the text as a draft.
        activity.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the posted save and finish before the database is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        Dao<Draft, Integer> drafts = ((BoardApplication) RuntimeEnvironment.getApplication())
                .getApplicationComponent().databaseManager().getHelper().getDraftDao();
        assertEquals("Entwurf für später", drafts.queryForAll().get(0).getDraftText());

        // the next reply counts the draft and takes it back from the drafts screen
        QuickpostActivity next = open(100);
        // The title of the drafts menu item carries the number of stored drafts.
        assertEquals("Drafts (1)", shadowOf(next).getOptionsMenu().findItem(R.id.editor_drafts_action).getTitle().toString());
        shadowOf(next).clickMenuItem(R.id.editor_drafts_action);
        // The drafts screen's answer names the chosen draft by id together with the remaining
        // count, and the editor loads that draft's text.
        answer(next, "QuickpostDraftsActivity", new Intent().putExtra("draftId", drafts.queryForAll().get(0).getId())
                .putExtra("numberOfDrafts", 1));
        assertEquals("Entwurf für später", ((EditText) next.findViewById(R.id.editor_text)).getText().toString());
        // unchanged, the restored draft needs no asking
        next.onBackPressed();
        assertTrue(next.isFinishing());
    }
}
