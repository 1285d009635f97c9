package s6;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

import b6.EnvironmentConfiguration;

/** The privacy-policy link in the consent text: opens the privacy page. */
public final class LinkClickableSpan extends ClickableSpan {
    private final Activity activity;

    public LinkClickableSpan(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        String url = new EnvironmentConfiguration(activity).getBaseUrl() + "/privacy.html";
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
