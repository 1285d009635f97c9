/*
 * Assigns LoginRequiredActivity's text and button fields from the source view and clears them on
 * unbind. A missing id or a view of the wrong type makes the constructor fail, with the field
 * description in the message. unbind works once and throws IllegalStateException on later calls,
 * because the target has been cleared.
 */
package net.ralrevo.android.board.auth.login;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import net.ralrevo.android.board.R;

public class LoginRequiredActivity_ViewBinding implements Unbinder {
  private LoginRequiredActivity target;

  public LoginRequiredActivity_ViewBinding(LoginRequiredActivity target, View source) {
    this.target = target;

    target.loginRequiredText = Utils.castView(Utils.findRequiredView(source, R.id.login_required_text, "field 'loginRequiredText'"), R.id.login_required_text, "field 'loginRequiredText'", TextView.class);
    target.loginRequiredButton = Utils.castView(Utils.findRequiredView(source, R.id.login_required_button, "field 'loginRequiredButton'"), R.id.login_required_button, "field 'loginRequiredButton'", Button.class);
  }

  @Override
  public void unbind() {
    LoginRequiredActivity target = this.target;
    // target is null only after a previous unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginRequiredText = null;
    target.loginRequiredButton = null;
  }
}
