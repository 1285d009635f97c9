/*
 * Binds the ViewImageFragment holder's progress bar and image view to views found in a source
 * view, and clears them on unbind. A second unbind throws.
 */
package net.ralrevo.android.board.util.image;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import net.ralrevo.android.board.R;

public final class ViewImageFragment$ViewImageViewHolder_ViewBinding implements Unbinder {
  private ViewImageFragment.ViewImageViewHolder target;

  public ViewImageFragment$ViewImageViewHolder_ViewBinding(ViewImageFragment.ViewImageViewHolder target,
      View source) {
    this.target = target;

    // castView leaves the field null when the id is absent and throws IllegalStateException on a
    // type mismatch.
    target.contentLoadingProgressBar = Utils.castView(source.findViewById(R.id.view_image_progress_bar), R.id.view_image_progress_bar, "field 'contentLoadingProgressBar'", ProgressBar.class);
    target.imageView = Utils.castView(source.findViewById(R.id.view_image_image_container), R.id.view_image_image_container, "field 'imageView'", ImageView.class);
  }

  @Override
  public final void unbind() {
    ViewImageFragment.ViewImageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentLoadingProgressBar = null;
    target.imageView = null;
  }
}
