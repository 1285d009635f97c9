package markdown;

import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;

/** Lets the links in a post be tapped. */
public final class MarkdownLinkMovement {
    private MarkdownLinkMovement() {}

    public static MovementMethod create() {
        // One shared instance serves every TextView.
        return LinkMovementMethod.getInstance();
    }
}
