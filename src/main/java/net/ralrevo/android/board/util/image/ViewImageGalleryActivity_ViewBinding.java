/*
 * Sets the gallery activity's ViewPager field from the inflated view by id when constructed, and
 * clears it on unbind; the required lookup fails if the layout lacks that view.
 */
package net.ralrevo.android.board.util.image;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import net.ralrevo.android.board.R;

public final class ViewImageGalleryActivity_ViewBinding implements Unbinder {

  private ViewImageGalleryActivity target;

  public ViewImageGalleryActivity_ViewBinding(ViewImageGalleryActivity target, View view) {
    this.target = target;
    target.viewPager = Utils.findRequiredViewAsType(
        Utils.findRequiredView(view, R.id.view_image_gallery_view_pager, "field 'viewPager'"),
        R.id.view_image_gallery_view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public final void unbind() {
    ViewImageGalleryActivity target = this.target;
    // unbind may succeed only once per binding; a second call throws because the target was
    // already cleared.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    this.target = null;
    target.viewPager = null;
  }
}
