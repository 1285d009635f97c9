/*
 * Fills SearchResultActivity's title TextView from a source view, throwing if the id is missing or
 * the view is not a TextView; unbind clears it once and throws if called again.
 */
package net.ralrevo.android.board.search;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import net.ralrevo.android.board.R;

public class SearchResultActivity_ViewBinding implements Unbinder {
  private SearchResultActivity target;

  public SearchResultActivity_ViewBinding(SearchResultActivity target, View source) {
    this.target = target;

    // findRequiredView throws when the id is absent, and castView throws when the view is not a
    // TextView.
    target.searchResultBarTitle = Utils.castView(Utils.findRequiredView(source, R.id.search_result_bar_term, "field 'searchResultBarTitle'"), R.id.search_result_bar_term, "field 'searchResultBarTitle'", TextView.class);
  }

  @Override
  public final void unbind() {
    SearchResultActivity target = this.target;
    // target is set to null before the field, so a repeated unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchResultBarTitle = null;
  }
}
