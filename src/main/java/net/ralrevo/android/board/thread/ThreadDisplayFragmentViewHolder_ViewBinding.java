/*
 * Looks up the refresh layout and the list by id in the given root, checks each view's type and
 * assigns it to the holder. unbind clears both fields, so the holder's static refresh helpers then
 * see null, and a second unbind throws.
 */
package net.ralrevo.android.board.thread;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import net.ralrevo.android.board.R;

public class ThreadDisplayFragmentViewHolder_ViewBinding implements Unbinder {
  private ThreadDisplayFragmentViewHolder target;

  public ThreadDisplayFragmentViewHolder_ViewBinding(ThreadDisplayFragmentViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a wrong view type fails here, with a message that names the field.
    target.threadSwipeRefreshLayout = Utils.castView(Utils.findRequiredView(source, R.id.thread_fragment_swipe_refresh_layout, "field 'threadSwipeRefreshLayout'"), R.id.thread_fragment_swipe_refresh_layout, "field 'threadSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.threadFragmentList = Utils.castView(Utils.findRequiredView(source, R.id.thread_fragment_list, "field 'threadFragmentList'"), R.id.thread_fragment_list, "field 'threadFragmentList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ThreadDisplayFragmentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.threadSwipeRefreshLayout = null;
    target.threadFragmentList = null;
  }
}
