/*
 * Connects LoginFragmentViewHolder's fields to the views of an inflated layout and clears them
 * again. The constructor looks up each id under the source view and casts the result to the
 * field's declared type. unbind nulls the same six fields and drops the target, after which any
 * further unbind is rejected.
 */
package net.ralrevo.android.board.auth.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import net.ralrevo.android.board.R;

public class LoginFragmentViewHolder_ViewBinding implements Unbinder {
  private LoginFragmentViewHolder target;

  public LoginFragmentViewHolder_ViewBinding(LoginFragmentViewHolder target, View source) {
    this.target = target;

    // findRequiredView fails when the id is absent and castView fails when the view has another
    // type; the field description string appears in those error messages.
    target.loginImage = Utils.castView(Utils.findRequiredView(source, R.id.login_fragment_image, "field 'loginImage'"), R.id.login_fragment_image, "field 'loginImage'", ImageView.class);
    target.userName = Utils.castView(Utils.findRequiredView(source, R.id.login_fragment_username, "field 'userName'"), R.id.login_fragment_username, "field 'userName'", EditText.class);
    target.password = Utils.castView(Utils.findRequiredView(source, R.id.login_fragment_password, "field 'password'"), R.id.login_fragment_password, "field 'password'", EditText.class);
    target.loginButton = Utils.castView(Utils.findRequiredView(source, R.id.login_fragment_login_button, "field 'loginButton'"), R.id.login_fragment_login_button, "field 'loginButton'", Button.class);
    target.forgotPassword = Utils.castView(Utils.findRequiredView(source, R.id.login_fragment_forgot_password, "field 'forgotPassword'"), R.id.login_fragment_forgot_password, "field 'forgotPassword'", TextView.class);
    target.register = Utils.castView(Utils.findRequiredView(source, R.id.login_fragment_register, "field 'register'"), R.id.login_fragment_register, "field 'register'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginFragmentViewHolder target = this.target;
    // Because target is cleared just below, every later unbind reaches this check and throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginImage = null;
    target.userName = null;
    target.password = null;
    target.loginButton = null;
    target.forgotPassword = null;
    target.register = null;
  }
}
