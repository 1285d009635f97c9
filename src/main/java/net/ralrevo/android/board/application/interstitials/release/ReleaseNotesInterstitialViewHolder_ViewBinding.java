/*
 * Assigns the four text views of a ReleaseNotesInterstitialViewHolder from an inflated layout and
 * clears them on unbind. The constructor does all lookups; unbind may run only once, and after it
 * the holder's fields are null.
 */
package net.ralrevo.android.board.application.interstitials.release;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import net.ralrevo.android.board.R;

public final class ReleaseNotesInterstitialViewHolder_ViewBinding implements Unbinder {
    private ReleaseNotesInterstitialViewHolder target;

    /**
     * Each required lookup fails, naming the field, if its id is missing from the layout or the
     * view is not a TextView.
     */
    public ReleaseNotesInterstitialViewHolder_ViewBinding(ReleaseNotesInterstitialViewHolder releaseNotesInterstitialViewHolder, View view) {
        this.target = releaseNotesInterstitialViewHolder;
        releaseNotesInterstitialViewHolder.title = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.release_notes_title, "field 'title'"), R.id.release_notes_title, "field 'title'", TextView.class);
        releaseNotesInterstitialViewHolder.text = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.release_notes_text, "field 'text'"), R.id.release_notes_text, "field 'text'", TextView.class);
        releaseNotesInterstitialViewHolder.cancelButton = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.release_notes_button_cancel, "field 'cancelButton'"), R.id.release_notes_button_cancel, "field 'cancelButton'", TextView.class);
        releaseNotesInterstitialViewHolder.okButton = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.release_notes_button_ok, "field 'okButton'"), R.id.release_notes_button_ok, "field 'okButton'", TextView.class);
    }

    @Override
    public final void unbind() {
        ReleaseNotesInterstitialViewHolder releaseNotesInterstitialViewHolder = this.target;
        // A second unbind ends here, since target was cleared by the first.
        if (releaseNotesInterstitialViewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // From here on the holder no longer refers to any bound view.
        this.target = null;
        releaseNotesInterstitialViewHolder.title = null;
        releaseNotesInterstitialViewHolder.text = null;
        releaseNotesInterstitialViewHolder.cancelButton = null;
        releaseNotesInterstitialViewHolder.okButton = null;
    }
}
