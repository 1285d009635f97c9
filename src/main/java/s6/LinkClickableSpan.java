package s6;

import android.app.Activity;
import android.text.style.ClickableSpan;
import android.view.View;

import net.ralrevo.android.board.legal.PrivacyActivity;

import v6.ActivityLauncher;

/** The privacy-policy link in the consent text: opens the privacy screen, as the cookie settings do. */
public final class LinkClickableSpan extends ClickableSpan {
    private final Activity activity;

    public LinkClickableSpan(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        // Started from the span's activity, not from the clicked widget's context.
        activity.startActivity(ActivityLauncher.INSTANCE.createIntent(activity, PrivacyActivity.class, false));
    }
}
