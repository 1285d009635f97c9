package markdown;

import android.net.Uri;
import android.text.style.URLSpan;
import android.view.View;

/** A link in a post; a tap goes to the callbacks instead of a browser. */
public final class MarkdownUrlSpan extends URLSpan {
    private final MarkdownUrlSpanCallbacks callbacks;

    public MarkdownUrlSpan(String url, MarkdownUrlSpanCallbacks callbacks) {
        super(url);
        this.callbacks = callbacks;
    }

    @Override
    public void onClick(View widget) {
        // The stored URL is parsed and handed to the callbacks, so no browser is opened here.
        callbacks.openLink(Uri.parse(getURL()));
    }
}
