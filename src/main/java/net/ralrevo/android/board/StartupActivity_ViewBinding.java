/*
 * Binds StartupActivity's version hint TextView from the source view; ButterKnife's required
 * lookup throws if the view is missing or of another type. unbind clears the field and the target,
 * so a second unbind throws IllegalStateException.
 */
package net.ralrevo.android.board;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public final class StartupActivity_ViewBinding implements Unbinder {
  private StartupActivity target;

  public StartupActivity_ViewBinding(StartupActivity target, View source) {
    this.target = target;

    target.startupVersionHint = Utils.castView(Utils.findRequiredView(source, R.id.startup_version_hint, "field 'startupVersionHint'"), R.id.startup_version_hint, "field 'startupVersionHint'", TextView.class);
  }

  @Override
  public final void unbind() {
    StartupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.startupVersionHint = null;
  }
}
