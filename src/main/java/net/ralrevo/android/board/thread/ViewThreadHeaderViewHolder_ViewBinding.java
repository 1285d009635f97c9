/*
 * Connects the three view fields of ViewThreadHeaderViewHolder to views in a row layout and clears
 * them again. The constructor finds each required view by id and casts it to the expected type,
 * failing with the quoted field name if it is absent or of the wrong type. unbind nulls the fields
 * and drops the target.
 */
package net.ralrevo.android.board.thread;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import net.ralrevo.android.board.R;

public class ViewThreadHeaderViewHolder_ViewBinding implements Unbinder {
  private ViewThreadHeaderViewHolder target;

  @UiThread
  public ViewThreadHeaderViewHolder_ViewBinding(ViewThreadHeaderViewHolder target, View source) {
    this.target = target;

    target.boardName = Utils.castView(Utils.findRequiredView(source, R.id.thread_view_thread_board_name, "field 'boardName'"), R.id.thread_view_thread_board_name, "field 'boardName'", TextView.class);
    target.threadTitle = Utils.castView(Utils.findRequiredView(source, R.id.thread_view_thread_title, "field 'threadTitle'"), R.id.thread_view_thread_title, "field 'threadTitle'", TextView.class);
    target.allocatedVehicles = Utils.castView(Utils.findRequiredView(source, R.id.thread_view_thread_allocated_vehicles, "field 'allocatedVehicles'"), R.id.thread_view_thread_allocated_vehicles, "field 'allocatedVehicles'", RecyclerView.class);
  }

  @Override
  public final void unbind() {
    ViewThreadHeaderViewHolder target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.boardName = null;
    target.threadTitle = null;
    target.allocatedVehicles = null;
  }
}
