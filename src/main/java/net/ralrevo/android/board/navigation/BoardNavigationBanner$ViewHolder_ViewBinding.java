/*
 * Fills the four view fields of a BoardNavigationBanner.ViewHolder from a banner layout, and
 * clears them on unbind, which may run only once per binding.
 */
package net.ralrevo.android.board.navigation;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import net.ralrevo.android.board.R;

public class BoardNavigationBanner$ViewHolder_ViewBinding implements Unbinder {
  private BoardNavigationBanner.ViewHolder target;

  public BoardNavigationBanner$ViewHolder_ViewBinding(BoardNavigationBanner.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong class throws at construction
    // and names the field. The holder therefore never gets a null view from this binding.
    target._title = Utils.castView(Utils.findRequiredView(source, R.id.board_navigation_banner_title, "field '_title'"), R.id.board_navigation_banner_title, "field '_title'", TextView.class);
    target._text = Utils.castView(Utils.findRequiredView(source, R.id.board_navigation_banner_text, "field '_text'"), R.id.board_navigation_banner_text, "field '_text'", TextView.class);
    target._closeButton = Utils.castView(Utils.findRequiredView(source, R.id.board_navigation_banner_close, "field '_closeButton'"), R.id.board_navigation_banner_close, "field '_closeButton'", ImageView.class);
    target._actionButton = Utils.castView(Utils.findRequiredView(source, R.id.board_navigation_banner_button, "field '_actionButton'"), R.id.board_navigation_banner_button, "field '_actionButton'", Button.class);
  }

  @Override
  public final void unbind() {
    BoardNavigationBanner.ViewHolder target = this.target;
    // A second unbind, for example from calling ViewHolder.release twice, throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._title = null;
    target._text = null;
    target._closeButton = null;
    target._actionButton = null;
  }
}
