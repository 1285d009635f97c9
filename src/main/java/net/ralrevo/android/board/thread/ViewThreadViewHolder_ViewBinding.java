/*
 * Connects the toolbar and the recycler view of the thread screen to the holder's fields by id and
 * type, and a required view that is missing makes binding fail. unbind sets the fields back to
 * null.
 */
package net.ralrevo.android.board.thread;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import net.ralrevo.android.board.R;

public class ViewThreadViewHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which also marks the bindings as cleared.
   */
  private ViewThreadViewHolder target;

  public ViewThreadViewHolder_ViewBinding(ViewThreadViewHolder target, View source) {
    this.target = target;

    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.threadRecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.thread_view_pager, "field 'threadRecyclerView'"), R.id.thread_view_pager, "field 'threadRecyclerView'", RecyclerView.class);
  }

  @Override
  public final void unbind() {
    ViewThreadViewHolder target = this.target;
    // A second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.threadRecyclerView = null;
  }
}
