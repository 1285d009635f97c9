/*
 * Binds the image, login button and continue text of a TutorialScreenFive.ViewHolder to views
 * found under the given root. unbind sets all three back to null, and the holder keeps this object
 * as the Unbinder that ButterKnife.bind returns for it.
 */
package net.ralrevo.android.board.tutorial;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import net.ralrevo.android.board.R;

public final class TutorialScreenFive$ViewHolder_ViewBinding implements Unbinder {
  private TutorialScreenFive.ViewHolder target;

  public TutorialScreenFive$ViewHolder_ViewBinding(TutorialScreenFive.ViewHolder target, View source) {
    this.target = target;

    // findViewById returns null when an id is absent, and the holder checks both buttons for null
    // before wiring them.
    target.imageView = Utils.castView(source.findViewById(R.id.tutorial_screen_5_image), R.id.tutorial_screen_5_image, "field 'imageView'", ImageView.class);
    target.loginButton = Utils.castView(source.findViewById(R.id.tutorial_button_login), R.id.tutorial_button_login, "field 'loginButton'", Button.class);
    target.continueButton = Utils.castView(source.findViewById(R.id.tutorial_button_continue), R.id.tutorial_button_continue, "field 'continueButton'", TextView.class);
  }

  @Override
  public final void unbind() {
    TutorialScreenFive.ViewHolder target = this.target;
    // Only the first unbind clears the fields; any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.loginButton = null;
    target.continueButton = null;
  }
}
