/*
 * Binds the eraser and brush image buttons of a tool selection layout to a ToolSelectionFragment's
 * fields by id, failing if either view is missing or is not an ImageButton; unbind clears both
 * fields.
 */
package net.ralrevo.android.board.editor.gallery.annotation;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import net.ralrevo.android.board.R;

public final class ToolSelectionFragment_ViewBinding implements Unbinder {
  private ToolSelectionFragment target;

  public ToolSelectionFragment_ViewBinding(ToolSelectionFragment target, View source) {
    this.target = target;

    target.eraserButton = Utils.castView(Utils.findRequiredView(source, R.id.editor_gallery_annotate_tools_eraser, "field 'eraserButton'"), R.id.editor_gallery_annotate_tools_eraser, "field 'eraserButton'", ImageButton.class);
    target.brushButton = Utils.castView(Utils.findRequiredView(source, R.id.editor_gallery_annotate_tools_brush, "field 'brushButton'"), R.id.editor_gallery_annotate_tools_brush, "field 'brushButton'", ImageButton.class);
  }

  @Override
  public void unbind() {
    ToolSelectionFragment target = this.target;
    // Because target is nulled just below, this guard rejects every unbind after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.eraserButton = null;
    target.brushButton = null;
  }
}
