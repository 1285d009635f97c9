package net.ralrevo.android.board.application.interstitials.release;

import android.view.View;
import android.widget.TextView;

import core.FontHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import releasenotes.ReleaseNotesClickListener;

/**
 * Holds the release-notes dialog views. Both buttons share one listener, which must tell them
 * apart by the clicked view.
 */
public final class ReleaseNotesInterstitialViewHolder {
    @BindView public TextView cancelButton;
    @BindView public TextView okButton;
    @BindView public TextView text;
    @BindView public TextView title;

    public ReleaseNotesInterstitialViewHolder (View view, ReleaseNotesClickListener clickListener) {
        ButterKnife.a(view, this);

        FontHelper.applyFont(FontHelper.FontWeight.medium, this.cancelButton, this.okButton);
        FontHelper.applyFont(FontHelper.FontWeight.regular, this.title, text);

        this.cancelButton.setOnClickListener(clickListener);
        this.okButton.setOnClickListener(clickListener);
    }
}
