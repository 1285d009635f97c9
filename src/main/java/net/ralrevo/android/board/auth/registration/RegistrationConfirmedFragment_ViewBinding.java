/*
 * Wires RegistrationConfirmedFragment's fields to views in the inflated layout and attaches the
 * continue click handler. The fragment gets one instance from ButterKnife.bind and must call
 * unbind once to release the views and the listener.
 */
package net.ralrevo.android.board.auth.registration;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import net.ralrevo.android.board.R;

import butterknife.internal.Utils;

public class RegistrationConfirmedFragment_ViewBinding implements Unbinder {
    private RegistrationConfirmedFragment target;

    /**
     * The continue button's view, kept so unbind can remove the click listener set on it.
     */
    private View view7f090243;

    public RegistrationConfirmedFragment_ViewBinding(RegistrationConfirmedFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an exception naming the field when the id is missing from the
        // layout, and castView does the same when the view has another type.
        target.registrationConfirmedImage = Utils.castView(Utils.findRequiredView(source, R.id.registration_confirmed_image, "field 'registrationConfirmedImage'"), R.id.registration_confirmed_image, "field 'registrationConfirmedImage'", ImageView.class);
        target.headline = Utils.castView(Utils.findRequiredView(source, R.id.registration_confirmed_headline, "field 'headline'"), R.id.registration_confirmed_headline, "field 'headline'", TextView.class);
        target.secondaryHeadline = Utils.castView(Utils.findRequiredView(source, R.id.registration_confirmed_secondary_headline, "field 'secondaryHeadline'"), R.id.registration_confirmed_secondary_headline, "field 'secondaryHeadline'", TextView.class);
        target.text = Utils.castView(Utils.findRequiredView(source, R.id.registration_confirmed_text, "field 'text'"), R.id.registration_confirmed_text, "field 'text'", TextView.class);
        // The view is captured inline so the same instance gets the listener and is stored for
        // unbind.
        target.continueButton = Utils.castView(view = Utils.findRequiredView(source, R.id.registration_confirmed_continue_button, "field 'continueButton' and method 'continueAfterRegistration'"), R.id.registration_confirmed_continue_button, "field 'continueButton'", Button.class);
        view7f090243 = view;
        view.setOnClickListener(new ContinueClickListener(target));
    }

    @Override
    public final void unbind() {
        RegistrationConfirmedFragment target = this.target;
        // A null target marks an earlier unbind, so a repeat call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.registrationConfirmedImage = null;
        target.headline = null;
        target.secondaryHeadline = null;
        target.text = null;
        target.continueButton = null;

        view7f090243.setOnClickListener(null);
        view7f090243 = null;
    }
}
