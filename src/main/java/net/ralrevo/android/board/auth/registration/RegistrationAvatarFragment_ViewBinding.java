/*
 * Connects RegistrationAvatarFragment's five view fields to views in the inflated layout and
 * clears them again; the fragment gets it from ButterKnife.bind and keeps it as its Unbinder.
 */
package net.ralrevo.android.board.auth.registration;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import net.ralrevo.android.board.R;

public class RegistrationAvatarFragment_ViewBinding implements Unbinder {
  private RegistrationAvatarFragment target;

  public RegistrationAvatarFragment_ViewBinding(RegistrationAvatarFragment target, View source) {
    this.target = target;

    // Each lookup requires the view to exist and to have the field's type, so a layout change that
    // drops or retypes one of these ids fails here, at bind time.
    target.pickImageButton = Utils.castView(Utils.findRequiredView(source, R.id.registration_avatar_pick_image, "field 'pickImageButton'"), R.id.registration_avatar_pick_image, "field 'pickImageButton'", ImageView.class);
    target.displayName = Utils.castView(Utils.findRequiredView(source, R.id.registration_avatar_name, "field 'displayName'"), R.id.registration_avatar_name, "field 'displayName'", TextView.class);
    target.text = Utils.castView(Utils.findRequiredView(source, R.id.registration_avatar_text, "field 'text'"), R.id.registration_avatar_text, "field 'text'", TextView.class);
    target.registrationImage = Utils.castView(Utils.findRequiredView(source, R.id.registration_image, "field 'registrationImage'"), R.id.registration_image, "field 'registrationImage'", ImageView.class);
    target.continueButton = Utils.castView(Utils.findRequiredView(source, R.id.registration_avatar_continue_button, "field 'continueButton'"), R.id.registration_avatar_continue_button, "field 'continueButton'", Button.class);
  }

  @Override
  public final void unbind() {
    RegistrationAvatarFragment target = this.target;
    // Clearing target first makes any second unbind throw, which is why the fragment nulls its
    // unbinder after calling it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's later callbacks test these nulled fields to tell that its view is gone.
    target.pickImageButton = null;
    target.displayName = null;
    target.text = null;
    target.registrationImage = null;
    target.continueButton = null;
  }
}
