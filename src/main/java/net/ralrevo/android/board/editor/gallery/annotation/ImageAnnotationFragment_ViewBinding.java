/*
 * Wires the views of an image annotation fragment's layout into that fragment's fields and clears
 * them again. The constructor finds each required view by id under the given root, casts it to the
 * field's type and assigns it. unbind first detaches the fragment and then nulls the same five
 * fields, so the fragment must not read them afterwards.
 */
package net.ralrevo.android.board.editor.gallery.annotation;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.ahmedadeltito.photoeditorsdk.BrushDrawingView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import butterknife.internal.Utils;

import net.ralrevo.android.board.R;

public final class ImageAnnotationFragment_ViewBinding implements Unbinder {
  private ImageAnnotationFragment target;

  /**
   * Throws if any id is absent from source or resolves to a view of another type, leaving the
   * fields before it already assigned.
   */
  public ImageAnnotationFragment_ViewBinding(ImageAnnotationFragment target, View source) {
    this.target = target;

    target.imageViewParent = Utils.castView(Utils.findRequiredView(source, R.id.editor_gallery_annotate_image_parent, "field 'imageViewParent'"), R.id.editor_gallery_annotate_image_parent, "field 'imageViewParent'", RelativeLayout.class);
    target.imageview = Utils.castView(Utils.findRequiredView(source, R.id.editor_gallery_annotate_image, "field 'imageview'"), R.id.editor_gallery_annotate_image, "field 'imageview'", ImageView.class);
    target.drawingView = Utils.castView(Utils.findRequiredView(source, R.id.editor_gallery_annotate_image_drawing_view, "field 'drawingView'"), R.id.editor_gallery_annotate_image_drawing_view, "field 'drawingView'", BrushDrawingView.class);
    target.paletteButton = Utils.castView(Utils.findRequiredView(source, R.id.editor_gallery_annotate_palette, "field 'paletteButton'"), R.id.editor_gallery_annotate_palette, "field 'paletteButton'", FloatingActionButton.class);
    target.toolsButton = Utils.castView(Utils.findRequiredView(source, R.id.editor_gallery_annotate_tools, "field 'toolsButton'"), R.id.editor_gallery_annotate_tools, "field 'toolsButton'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    ImageAnnotationFragment target = this.target;
    // A second unbind fails here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewParent = null;
    target.imageview = null;
    target.drawingView = null;
    target.paletteButton = null;
    target.toolsButton = null;
  }
}
