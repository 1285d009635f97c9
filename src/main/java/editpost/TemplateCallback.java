/*
 * Handles the server's reply to the request for a post's edit template: on success it fills the
 * editor with the limits, the post's BB code, the stored images and the stored attachment; on
 * failure it shows a message and closes the edit screen. The loading dialog is dismissed first on
 * both paths.
 */
package editpost;

import android.net.Uri;
import android.widget.Toast;

import attachments.Attachment;

import editing.EditorInsertion;
import editing.EditorTemplate;

import gallery.EditorGalleryItem;

import net.ralrevo.android.board.R;
import net.ralrevo.android.board.editor.EditorFragment;
import net.ralrevo.android.board.editor.post.EditPostActivity;
import net.ralrevo.android.board.rest.model.EditPostTemplate;
import net.ralrevo.android.board.rest.model.GalleryImageReference;

import x8.RxBackend;

/**
 * Puts the post's edit template into the editor: its limits, its text, its images (by their
 * server ids) and its stored file. Without a template the screen closes.
 */
public class TemplateCallback extends RxBackend.Callback<EditPostTemplate> {
    private final EditPostActivity activity;

    public TemplateCallback(EditPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(EditPostTemplate template) {
        EditPostActivity.getRequestTemplateDialogController(activity).dismiss(activity);
        EditorFragment editor = activity.getEditorFragment();
        // If the editor fragment is gone, the dialog is still dismissed but nothing is filled in.
        if (editor == null) {
            return;
        }
        editor.setEditorTemplate(new EditorTemplate(template));
        // With atCursor false the post's text goes in front of whatever the editor already holds.
        editor.setEditorInsertion(new EditorInsertion(template.getPostBbCode(), false));
        if (template.getImages() != null) {
            for (GalleryImageReference image : template.getImages()) {
                EditorGalleryItem item = new EditorGalleryItem(image.getId(), Uri.parse(image.getUrl()), null);
                item.setTitle(image.getTitle());
                editor.getGalleryAdapter().addItem(item);
            }
            // The gallery is refreshed once after all items are added, also for an empty image
            // list; a null list skips it.
            editor.refreshGallery();
        }
        net.ralrevo.android.board.rest.model.Attachment stored = template.getAttachment();
        if (stored != null) {
            editor.setAttachment(new Attachment(stored.getAttachmentId(), Uri.parse(stored.getUrl()), stored.getTitle(), true));
        }
    }

    @Override
    public void onError(Exception e) {
        EditPostActivity.getRequestTemplateDialogController(activity).dismiss(activity);
        Toast.makeText(activity, R.string.editor_template_error, Toast.LENGTH_LONG).show();
        activity.finish();
    }
}
