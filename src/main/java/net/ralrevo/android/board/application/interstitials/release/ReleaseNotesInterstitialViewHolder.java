/*
 * Binds the release notes dialog's title, text and two button views, sets their fonts, and sends
 * clicks on both buttons to one listener. The listener has to tell the buttons apart by the
 * clicked view.
 */
package net.ralrevo.android.board.application.interstitials.release;

import android.view.View;
import android.widget.TextView;

import b6.FontHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.ralrevo.android.board.R;

import releasenotes.ReleaseNotesClickListener;

public final class ReleaseNotesInterstitialViewHolder {
    @BindView(R.id.release_notes_button_cancel) public TextView cancelButton;
    @BindView(R.id.release_notes_button_ok) public TextView okButton;
    @BindView(R.id.release_notes_text) public TextView text;
    @BindView(R.id.release_notes_title) public TextView title;

    /**
     * ButterKnife.bind must run first; the fields used below are null until it returns.
     */
    public ReleaseNotesInterstitialViewHolder (View view, ReleaseNotesClickListener clickListener) {
        ButterKnife.bind(this, view);

        FontHelper.applyFont(FontHelper.FontWeight.medium, this.cancelButton, this.okButton);
        FontHelper.applyFont(FontHelper.FontWeight.regular, this.title, text);

        // The same listener receives both cancel and ok clicks.
        this.cancelButton.setOnClickListener(clickListener);
        this.okButton.setOnClickListener(clickListener);
    }
}
