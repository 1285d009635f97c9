/*
 * Connects the three views of the missing-posts row to the holder's fields. The constructor finds
 * each view in source by its id, checks its type and assigns it, and ButterKnife's
 * findRequiredView fails when a view is absent. unbind sets the fields back to null and may run
 * only once.
 */
package net.ralrevo.android.board.thread;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import net.ralrevo.android.board.R;

public class ViewThreadMissingViewHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind and then also marks the bindings as already cleared.
   */
  private ViewThreadMissingViewHolder target;

  public ViewThreadMissingViewHolder_ViewBinding(ViewThreadMissingViewHolder target, View source) {
    this.target = target;

    target.buttonLayout = Utils.castView(Utils.findRequiredView(source, R.id.thread_view_list_item_missing_button, "field 'buttonLayout'"), R.id.thread_view_list_item_missing_button, "field 'buttonLayout'", LinearLayout.class);
    target.directionIcon = Utils.castView(Utils.findRequiredView(source, R.id.thread_view_list_item_missing_icon, "field 'directionIcon'"), R.id.thread_view_list_item_missing_icon, "field 'directionIcon'", ImageView.class);
    target.textview = Utils.castView(Utils.findRequiredView(source, R.id.thread_view_list_item_missing_text, "field 'textview'"), R.id.thread_view_list_item_missing_text, "field 'textview'", TextView.class);
  }

  @Override
  public final void unbind() {
    ViewThreadMissingViewHolder target = this.target;
    // A second unbind fails here instead of silently clearing an already unbound holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonLayout = null;
    target.directionIcon = null;
    target.textview = null;
  }
}
