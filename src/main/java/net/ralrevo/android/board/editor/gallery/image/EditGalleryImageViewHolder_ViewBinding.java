/*
 * Fills an EditGalleryImageViewHolder's four view fields from a layout root and clears them on
 * unbind. Each id must resolve to a view of the field's type, or construction throws. unbind
 * detaches the holder first, so a repeated call fails fast.
 */
package net.ralrevo.android.board.editor.gallery.image;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import net.ralrevo.android.board.R;

public final class EditGalleryImageViewHolder_ViewBinding implements Unbinder {
  private EditGalleryImageViewHolder target;

  public EditGalleryImageViewHolder_ViewBinding(EditGalleryImageViewHolder target, View source) {
    this.target = target;

    target.imageView = Utils.castView(Utils.findRequiredView(source, R.id.editor_gallery_edit_image, "field 'imageView'"), R.id.editor_gallery_edit_image, "field 'imageView'", ImageView.class);
    target.annotateButton = Utils.castView(Utils.findRequiredView(source, R.id.editor_gallery_annotate_image, "field 'annotateButton'"), R.id.editor_gallery_annotate_image, "field 'annotateButton'", ImageButton.class);
    target.title = Utils.castView(Utils.findRequiredView(source, R.id.editor_gallery_edit_image_title, "field 'title'"), R.id.editor_gallery_edit_image_title, "field 'title'", EditText.class);
    // The divider field is typed as plain View, so no cast is done and any kind of view is
    // accepted.
    target.titleDivider = Utils.findRequiredView(source, R.id.editor_gallery_edit_image_title_divider, "field 'titleDivider'");
  }

  @Override
  public void unbind() {
    EditGalleryImageViewHolder target = this.target;
    // Reached when unbind runs twice, for instance through two calls to the holder's own unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.annotateButton = null;
    target.title = null;
    target.titleDivider = null;
  }
}
