/*
 * Binds the ViewImageActivity holder's progress bar, image view and name field to views found in a
 * source view, and clears them again on unbind. The three fields are filled in the constructor and
 * set to null in unbind.
 */
package net.ralrevo.android.board.util.image;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import net.ralrevo.android.board.R;

public final class ViewImageActivity$ViewImageViewHolder_ViewBinding implements Unbinder {
  private ViewImageActivity.ViewImageViewHolder target;

  public ViewImageActivity$ViewImageViewHolder_ViewBinding(ViewImageActivity.ViewImageViewHolder target,
      View source) {
    this.target = target;

    // Utils.castView returns null when the id is not found, leaving the field null, and throws
    // IllegalStateException when the view has a different type.
    target.contentLoadingProgressBar = Utils.castView(source.findViewById(R.id.view_image_progress_bar), R.id.view_image_progress_bar, "field 'contentLoadingProgressBar'", ProgressBar.class);
    target.imageView = Utils.castView(source.findViewById(R.id.view_image_image_container), R.id.view_image_image_container, "field 'imageView'", ImageView.class);
    target.editText = Utils.castView(source.findViewById(R.id.view_image_edit_image_name), R.id.view_image_edit_image_name, "field 'editText'", EditText.class);
  }

  @Override
  public final void unbind() {
    ViewImageActivity.ViewImageViewHolder target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentLoadingProgressBar = null;
    target.imageView = null;
    target.editText = null;
  }
}
