/*
 * Connects an EditorViewHolder's fields to the views of the editor layout and later detaches them.
 * The constructor looks up each view by id in the given source view and stores it on the holder,
 * cast to the field's type. unbind clears the holder reference and then every field, so the holder
 * no longer points at those views. unbind may run only once per binding object, and a second call
 * throws.
 */
package net.ralrevo.android.board.editor;

import android.view.View;
import android.widget.CheckBox;
import android.widget.MultiAutoCompleteTextView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import net.ralrevo.android.board.R;
import net.ralrevo.android.board.editor.gallery.GalleryView;

public final class EditorViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields get filled; unbind sets it to null, which is how a repeated unbind is
     * detected.
     */
    private EditorViewHolder target;

    /**
     * Lookups use plain findViewById, which returns null for an id absent from the source
     * hierarchy. Each castView call checks the found view against the field's class and names the
     * field in its error text.
     */
    public EditorViewHolder_ViewBinding(EditorViewHolder target, View source) {
        this.target = target;

        target.postText = Utils.castView(source.findViewById(R.id.editor_text), R.id.editor_text, "field 'postText'", MultiAutoCompleteTextView.class);
        target.editorWarnings = Utils.castView(source.findViewById(R.id.editor_warnings), R.id.editor_warnings, "field 'editorWarnings'", TextView.class);
        target.galleryView = Utils.castView(source.findViewById(R.id.editor_gallery), R.id.editor_gallery, "field 'galleryView'", GalleryView.class);
        target.addImageButton = Utils.castView(source.findViewById(R.id.editor_gallery_add_image_button), R.id.editor_gallery_add_image_button, "field 'addImageButton'", TextView.class);
        target.galleryInfo = Utils.castView(source.findViewById(R.id.editor_gallery_info), R.id.editor_gallery_info, "field 'galleryInfo'", TextView.class);
        target.attachment = Utils.castView(source.findViewById(R.id.editor_attachment), R.id.editor_attachment, "field 'attachment'", TextView.class);
        target.addAttachmentButton = Utils.castView(source.findViewById(R.id.editor_add_attachment_button), R.id.editor_add_attachment_button, "field 'addAttachmentButton'", TextView.class);
        target.attachmentInfo = Utils.castView(source.findViewById(R.id.editor_attachment_info), R.id.editor_attachment_info, "field 'attachmentInfo'", TextView.class);
        target.subscribeToThreadCheckBox = Utils.castView(source.findViewById(R.id.editor_settings_subscribe_to_thread), R.id.editor_settings_subscribe_to_thread, "field 'subscribeToThreadCheckBox'", CheckBox.class);
        // Both divider fields take the found view as a plain View, with no type check.
        target.settingsDividerOne = source.findViewById(R.id.editor_settings_divider_one);
        target.postAsModeratorCheckBox = Utils.castView(source.findViewById(R.id.editor_settings_post_as_moderator), R.id.editor_settings_post_as_moderator, "field 'postAsModeratorCheckBox'", CheckBox.class);
        target.settingsDividerTwo = source.findViewById(R.id.editor_settings_divider_two);
    }

    @Override
    public final void unbind() {
        EditorViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing the reference first marks this binding as spent, so the null check above
        // rejects any later call.
        this.target = null;

        // Nulling each field lets the holder outlive its layout without keeping the views
        // reachable.
        target.postText = null;
        target.editorWarnings = null;
        target.galleryView = null;
        target.addImageButton = null;
        target.galleryInfo = null;
        target.attachment = null;
        target.addAttachmentButton = null;
        target.attachmentInfo = null;
        target.subscribeToThreadCheckBox = null;
        target.settingsDividerOne = null;
        target.postAsModeratorCheckBox = null;
        target.settingsDividerTwo = null;
    }
}
