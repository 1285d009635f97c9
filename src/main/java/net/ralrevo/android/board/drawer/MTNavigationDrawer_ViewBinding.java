/*
 * Copies four views from the source view into the drawer's public fields by id, and unbind clears
 * them again.
 */
package net.ralrevo.android.board.drawer;

import android.view.View;
import android.view.ViewStub;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import net.ralrevo.android.board.R;

public final class MTNavigationDrawer_ViewBinding implements Unbinder {
  private MTNavigationDrawer target;

  public MTNavigationDrawer_ViewBinding(MTNavigationDrawer target, View source) {
    this.target = target;

    // findRequiredView throws when the id is absent and castView throws when the view has another
    // class; the quoted string names the field in that message.
    target.menuContentStub = Utils.castView(Utils.findRequiredView(source, R.id.navigation_drawer_menu, "field 'menuContentStub'"), R.id.navigation_drawer_menu, "field 'menuContentStub'", ViewStub.class);
    target.drawerLayout = Utils.castView(Utils.findRequiredView(source, R.id.navigation_drawer, "field 'drawerLayout'"), R.id.navigation_drawer, "field 'drawerLayout'", DrawerLayout.class);
    target.contentViewStub = Utils.castView(Utils.findRequiredView(source, R.id.navigation_drawer_content_stub, "field 'contentViewStub'"), R.id.navigation_drawer_content_stub, "field 'contentViewStub'", ViewStub.class);
    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    MTNavigationDrawer target = this.target;
    // Unbinding works once: the target is dropped first, so a second call throws instead of
    // clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.menuContentStub = null;
    target.drawerLayout = null;
    target.contentViewStub = null;
    target.toolbar = null;
  }
}
