/*
 * Binding for MenuViewHolder: the constructor looks up the five menu buttons in the source view by
 * id and stores them in the holder's public fields, and unbind sets them back to null.
 */
package net.ralrevo.android.board.drawer;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import net.ralrevo.android.board.R;

public final class MenuViewHolder_ViewBinding implements Unbinder {
  private MenuViewHolder target;

  public MenuViewHolder_ViewBinding(MenuViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is not in the source view or if the view is not a TextView; the
    // quoted text names the field in the error message.
    target.favouritesButton = Utils.castView(Utils.findRequiredView(source, R.id.navigation_drawer_button_favourites, "field 'favouritesButton'"), R.id.navigation_drawer_button_favourites, "field 'favouritesButton'", TextView.class);
    target.boardsButton = Utils.castView(Utils.findRequiredView(source, R.id.navigation_drawer_button_boards, "field 'boardsButton'"), R.id.navigation_drawer_button_boards, "field 'boardsButton'", TextView.class);
    target.inboxButton = Utils.castView(Utils.findRequiredView(source, R.id.navigation_drawer_button_inbox, "field 'inboxButton'"), R.id.navigation_drawer_button_inbox, "field 'inboxButton'", TextView.class);
    target.profileButton = Utils.castView(Utils.findRequiredView(source, R.id.navigation_drawer_button_profile, "field 'profileButton'"), R.id.navigation_drawer_button_profile, "field 'profileButton'", TextView.class);
    target.settingsButton = Utils.castView(Utils.findRequiredView(source, R.id.navigation_drawer_button_settings, "field 'settingsButton'"), R.id.navigation_drawer_button_settings, "field 'settingsButton'", TextView.class);
  }

  @Override
  public void unbind() {
    MenuViewHolder target = this.target;
    // The target reference is dropped before the fields are cleared, so only the first unbind
    // succeeds and any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.favouritesButton = null;
    target.boardsButton = null;
    target.inboxButton = null;
    target.profileButton = null;
    target.settingsButton = null;
  }
}
