/*
 * Connects RegistrationClaimFragment's six view fields to the inflated layout and clears them on
 * unbind; the fragment keeps it as the Unbinder returned by ButterKnife.bind.
 */
package net.ralrevo.android.board.auth.registration;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import net.ralrevo.android.board.R;

public class RegistrationClaimFragment_ViewBinding implements Unbinder {
  private RegistrationClaimFragment target;

  public RegistrationClaimFragment_ViewBinding(RegistrationClaimFragment target, View source) {
    this.target = target;

    target.registrationImage = Utils.castView(Utils.findRequiredView(source, R.id.registration_image, "field 'registrationImage'"), R.id.registration_image, "field 'registrationImage'", ImageView.class);
    target.claim = Utils.castView(Utils.findRequiredView(source, R.id.registration_claim, "field 'claim'"), R.id.registration_claim, "field 'claim'", TextView.class);
    // facebookButtonOverlay is declared as a plain View, so it is looked up without a cast; the
    // other fields must match their declared widget types.
    target.facebookButtonOverlay = Utils.findRequiredView(source, R.id.registration_facebook_button_overlay, "field 'facebookButtonOverlay'");
    target.or = Utils.castView(Utils.findRequiredView(source, R.id.registration_or, "field 'or'"), R.id.registration_or, "field 'or'", TextView.class);
    target.registerButton = Utils.castView(Utils.findRequiredView(source, R.id.registration_button, "field 'registerButton'"), R.id.registration_button, "field 'registerButton'", Button.class);
    target.returnToLogin = Utils.castView(Utils.findRequiredView(source, R.id.registration_return_to_login, "field 'returnToLogin'"), R.id.registration_return_to_login, "field 'returnToLogin'", TextView.class);
  }

  @Override
  public final void unbind() {
    RegistrationClaimFragment target = this.target;
    // Nulling target before the fields makes a repeated unbind throw; the fragment prevents that
    // by resetting its unbinder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.registrationImage = null;
    // A null claim is how the posted animation callbacks and onResume tell that the view is gone.
    target.claim = null;
    target.facebookButtonOverlay = null;
    target.or = null;
    target.registerButton = null;
    target.returnToLogin = null;
  }
}
