/*
 * Binds ten text buttons of the settings screen, sends clicks from nine of them to one listener
 * supplied by the caller, and gives all ten the regular font. The holder is its own click listener
 * and forwards each click, so the caller's listener sees the original view. The version button is
 * styled but gets no click listener here.
 */
package net.ralrevo.android.board.settings;

import android.view.View;
import android.widget.TextView;

import b6.FontHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.ralrevo.android.board.R;
import net.ralrevo.android.board.SettingsActivity;

public final class SettingsActivityViewHolder implements View.OnClickListener {

    /**
     * Receives every forwarded click; fixed at construction.
     */
    private final View.OnClickListener onClickListener;

    @BindView(R.id.settings_notification_settings_button)
    public TextView notificationSettingsButton;

    @BindView(R.id.settings_email_settings_button)
    public TextView eMailSettingsButton;

    @BindView(R.id.settings_cookie_settings_button)
    public TextView cookieSettingsButton;

    @BindView(R.id.settings_infobrief_settings_button)
    public TextView infoBriefSettingsButton;

    @BindView(R.id.settings_faq_button)
    public TextView faqButton;

    @BindView(R.id.settings_feedback_button)
    public TextView feedbackButton;

    @BindView(R.id.settings_impress_button)
    public TextView impressButton;

    @BindView(R.id.settings_terms_button)
    public TextView termsButton;

    @BindView(R.id.settings_credits_button)
    public TextView creditsButton;

    @BindView(R.id.settings_activity_version_button)
    public TextView versionButton;

    /**
     * settingsActivity must already have its layout with all ten ids, because the views are looked
     * up in it.
     */
    public SettingsActivityViewHolder(final SettingsActivity settingsActivity, final View.OnClickListener onClickListener) {
        super();
        this.onClickListener = onClickListener;
        // Binding must come first: until then the button fields are null, and the
        // setOnClickListener calls below would throw.
        ButterKnife.bind(this, settingsActivity);
        this.notificationSettingsButton.setOnClickListener(this);
        this.eMailSettingsButton.setOnClickListener(this);
        this.cookieSettingsButton.setOnClickListener(this);
        this.infoBriefSettingsButton.setOnClickListener(this);
        this.faqButton.setOnClickListener(this);
        this.impressButton.setOnClickListener(this);
        this.termsButton.setOnClickListener(this);
        this.creditsButton.setOnClickListener(this);
        this.feedbackButton.setOnClickListener(this);
        // The font goes to all ten buttons, including the version button, which has no click
        // listener.
        TextView[] buttons = new TextView[10];
        buttons[0] = this.notificationSettingsButton;
        buttons[1] = this.eMailSettingsButton;
        buttons[2] = this.cookieSettingsButton;
        buttons[3] = this.infoBriefSettingsButton;
        buttons[4] = this.faqButton;
        buttons[5] = this.feedbackButton;
        buttons[6] = this.impressButton;
        buttons[7] = this.termsButton;
        buttons[8] = this.creditsButton;
        buttons[9] = this.versionButton;
        FontHelper.applyFont(FontHelper.FontWeight.regular, buttons);
    }

    @Override
    public final void onClick(final View v) {
        // Passes the clicked view through unchanged.
        this.onClickListener.onClick(v);
    }
}
