/*
 * Generated view binding: it copies the banner's text view and accept button from a root view into
 * the activity's public fields, and nulls them again on unbind.
 */
package net.ralrevo.android.board.consent.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import net.ralrevo.android.board.R;

public final class ConsentBannerActivity_ViewBinding implements Unbinder {
    private ConsentBannerActivity target;

    public ConsentBannerActivity_ViewBinding(ConsentBannerActivity target, View source) {
        this.target = target;
        // findRequiredView fails with an error naming the field when the id is missing, instead of
        // leaving the field null.
        View view = Utils.findRequiredView(source, R.id.consent_text, "field 'consentText'");
        target.consentText = Utils.castView(view, R.id.consent_text, "field 'consentText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.accept, "field 'acceptButton'");
        target.acceptButton = Utils.castView(view, R.id.accept, "field 'acceptButton'", Button.class);
    }

    @Override
    public final void unbind() {
        ConsentBannerActivity target = this.target;
        // A second unbind throws, because the first one clears the target before nulling the
        // fields.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.consentText = null;
        target.acceptButton = null;
    }
}
