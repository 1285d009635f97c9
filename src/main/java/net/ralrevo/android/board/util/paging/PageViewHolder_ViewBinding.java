/*
 * Fills the page holder's text field from its item view by id, and empties it again on unbind.
 */
package net.ralrevo.android.board.util.paging;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import net.ralrevo.android.board.R;

public final class PageViewHolder_ViewBinding implements Unbinder {

  private PageViewHolder target;

  public PageViewHolder_ViewBinding(PageViewHolder target, View view) {
    this.target = target;
    target.pageText = Utils.findRequiredViewAsType(
        Utils.findRequiredView(view, R.id.pager_page_text, "field 'pageText'"),
        R.id.pager_page_text, "field 'pageText'", TextView.class);
  }

  @Override
  public final void unbind() {
    PageViewHolder target = this.target;
    // A repeated unbind throws instead of passing silently.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    this.target = null;
    target.pageText = null;
  }
}
