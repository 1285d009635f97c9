/*
 * Fills SearchBarViewHolder's two view fields from a source view and clears them again in unbind;
 * a missing id or a view of the wrong type makes the constructor throw.
 */
package net.ralrevo.android.board.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import net.ralrevo.android.board.R;

public class SearchBarViewHolder_ViewBinding implements Unbinder {
  private SearchBarViewHolder target;

  public SearchBarViewHolder_ViewBinding(SearchBarViewHolder target, View source) {
    this.target = target;

    // findRequiredView throws when the id is absent, and castView throws when the view is not an
    // EditText.
    target.searchTerm = Utils.castView(Utils.findRequiredView(source, R.id.search_bar_term, "field 'searchTerm'"), R.id.search_bar_term, "field 'searchTerm'", EditText.class);
    target.featureButton = Utils.castView(Utils.findRequiredView(source, R.id.search_bar_feature_button, "field 'featureButton'"), R.id.search_bar_feature_button, "field 'featureButton'", ImageView.class);
  }

  @Override
  public final void unbind() {
    SearchBarViewHolder target = this.target;
    // A second unbind throws; target is cleared before the fields so later calls see the bindings
    // as gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchTerm = null;
    target.featureButton = null;
  }
}
