/*
 * Shows a consent banner whose text ends in a clickable, underlined link, with an accept button
 * that records consent and closes the screen. onCreate injects the analytics tracker and sets it
 * to opted out each time the banner is created. It then builds a ConsentManager over
 * ConsentPreferences, binds the views, and only after that styles the text and wires the button.
 * acceptConsent depends on the consentHandler set in onCreate, so it must not run before onCreate.
 * Back presses are swallowed.
 */
package net.ralrevo.android.board.consent.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.UnderlineSpan;
import android.widget.Button;
import android.widget.TextView;

import b6.ActivityComponent;

import butterknife.BindView;
import butterknife.ButterKnife;

import c5.ConsentHandler;
import c5.ConsentManager;
import c5.ConsentPreferences;

import i6.AnalyticsTracker;

import net.ralrevo.android.board.BoardApplication;
import net.ralrevo.android.board.R;
import net.ralrevo.android.board.auth.registration.ClickListener;

import p5.CharUtils;

import s6.LinkClickableSpan;

public final class ConsentBannerActivity extends Activity {
    public static final int DEFAULT_FLAGS;
    @BindView(R.id.accept)
    public Button acceptButton;
    private ActivityComponent activityComponent;
    public AnalyticsTracker analyticsTracker;
    @BindView(R.id.consent_text)
    public TextView consentText;
    private ConsentHandler consentHandler;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The component is built only when this instance has none yet. The second argument is null
        // here, whereas the settings screen passes a class.
        if (this.activityComponent == null) {
            this.activityComponent = BoardApplication.createActivityComponent(this, null);
        }
        ActivityComponent activityComponent = this.activityComponent;
        CharUtils.checkNotNull(activityComponent);
        // Injection must come before the tracker is read below; otherwise analyticsTracker is
        // still null and the check throws.
        activityComponent.inject(this);
        this.setContentView(R.layout.consent_banner_activity);
        // Binding must follow setContentView, because the generated binding looks the views up in
        // the inflated layout and fails if they are absent.
        ButterKnife.bind(this);
        AnalyticsTracker analyticsTracker = this.analyticsTracker;
        if (analyticsTracker == null) {
            CharUtils.throwUninitializedPropertyAccessException("googleAnalyticsTrackingProvider");
            // The throw ends the method even if the helper were to return, so the null tracker is
            // never dereferenced.
            throw null;
        }
        // Analytics is switched off whenever the banner opens, before any consent is given.
        analyticsTracker.setOptedOut(true);
        Context appContext = this.getApplicationContext();
        this.consentHandler = new ConsentManager(new ConsentPreferences(appContext));
        String consentBannerText = this.getString(R.string.consent_banner_text);
        CharUtils.checkNotNullExpressionValue(consentBannerText, "getString(R.string.consent_banner_text)");
        String consentBannerLinkText = this.getString(R.string.consent_banner_link);
        CharUtils.checkNotNullExpressionValue(consentBannerLinkText, "getString(R.string.consent_banner_link)");
        LinkClickableSpan privacyPolicyClickableSpan = new LinkClickableSpan(this);
        // The link is appended after a space and followed by a period. For example, "We use
        // cookies" plus "Privacy" gives "We use cookies Privacy." with length 23.
        SpannableString privacyPolicyHintSpannable = new SpannableString(consentBannerText + ' ' + consentBannerLinkText + '.');
        // The span runs from length minus link length minus 1 to length minus 1, which skips the
        // trailing period. For the example that is 23-7-1=15 up to 22, covering exactly "Privacy".
        // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
        privacyPolicyHintSpannable.setSpan(privacyPolicyClickableSpan, privacyPolicyHintSpannable.length() - consentBannerLinkText.length() - 1, privacyPolicyHintSpannable.length() - 1, 33);
        privacyPolicyHintSpannable.setSpan(new UnderlineSpan(), privacyPolicyHintSpannable.length() - consentBannerLinkText.length() - 1, privacyPolicyHintSpannable.length() - 1, 0);
        TextView consentTextView = this.consentText;
        if (consentTextView == null) {
            CharUtils.throwUninitializedPropertyAccessException("consentText");
            throw null;
        }
        // BufferType.SPANNABLE keeps the spans attached to the text the view holds.
        consentTextView.setText(privacyPolicyHintSpannable, TextView.BufferType.SPANNABLE);
        consentTextView = this.consentText;
        if (consentTextView == null) {
            CharUtils.throwUninitializedPropertyAccessException("consentText");
            throw null;
        }
        // Color 0 is fully transparent, so tapping the link leaves no highlight box.
        consentTextView.setHighlightColor(0);
        consentTextView = this.consentText;
        if (consentTextView == null) {
            CharUtils.throwUninitializedPropertyAccessException("consentText");
            throw null;
        }
        // Without LinkMovementMethod, the clickable span would receive no taps.
        consentTextView.setMovementMethod(LinkMovementMethod.getInstance());
        Button button = this.acceptButton;
        if (button == null) {
            CharUtils.throwUninitializedPropertyAccessException("acceptButton");
            throw null;
        }
        button.setOnClickListener(new ClickListener(this, 2));
    }

    // Back is ignored so the banner cannot be left without accepting.
    @Override
    public final void onBackPressed() {
    }

    /**
     * Records consent, then finishes, which is the only exit the banner offers because back does
     * nothing. The cast relies on onCreate having stored a ConsentManager; called before onCreate,
     * the null check throws.
     */
    public final void acceptConsent() {
        ConsentHandler nullableConsentHandler = this.consentHandler;
        if (nullableConsentHandler == null) {
            CharUtils.throwUninitializedPropertyAccessException("consentHandler");
            throw null;
        }
        ((ConsentManager) nullableConsentHandler).giveConsent();
        this.finish();
    }

    static {
        DEFAULT_FLAGS = 0;
    }
}
