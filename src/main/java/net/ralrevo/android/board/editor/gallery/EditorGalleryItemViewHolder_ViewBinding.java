/*
 * Fills the row holder's three view fields by looking up required IDs in the item view and casting
 * each view to its expected type. unbind later clears the same fields. findRequiredView fails when
 * an ID is absent from the layout, so every field is set once construction succeeds.
 */
package net.ralrevo.android.board.editor.gallery;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import net.ralrevo.android.board.R;

public final class EditorGalleryItemViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; null means the bindings were already
     * cleared.
     */
    private EditorGalleryItemViewHolder target;

    public EditorGalleryItemViewHolder_ViewBinding(EditorGalleryItemViewHolder editorGalleryItemViewHolder, View view) {
        this.target = editorGalleryItemViewHolder;
        editorGalleryItemViewHolder.thumbnail = Utils.castView(Utils.findRequiredView(view, R.id.editor_gallery_item_thumbnail, "field 'thumbnail'"), R.id.editor_gallery_item_thumbnail, "field 'thumbnail'", ImageView.class);
        editorGalleryItemViewHolder.title = Utils.castView(Utils.findRequiredView(view, R.id.editor_gallery_item_title, "field 'title'"), R.id.editor_gallery_item_title, "field 'title'", TextView.class);
        editorGalleryItemViewHolder.fileName = Utils.castView(Utils.findRequiredView(view, R.id.editor_gallery_item_file_name, "field 'fileName'"), R.id.editor_gallery_item_file_name, "field 'fileName'", TextView.class);
    }

    @Override
    public final void unbind() {
        EditorGalleryItemViewHolder editorGalleryItemViewHolder = this.target;
        if (editorGalleryItemViewHolder != null) {
            // target is cleared first, so a second unbind call reaches the IllegalStateException
            // below.
            this.target = null;
            editorGalleryItemViewHolder.thumbnail = null;
            editorGalleryItemViewHolder.title = null;
            editorGalleryItemViewHolder.fileName = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
