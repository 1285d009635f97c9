package posting;

import android.os.Bundle;

/**
 * Where a reply stands: whether its template has been loaded (then it is not loaded again after
 * the screen is recreated) and whether the post is being sent.
 */
public class QuickpostState {
    private static final String STATE_TEMPLATE_LOADED = "state.quickpost.templateLoaded";

    private boolean templateLoaded;
    /**
     * Not saved, so after the screen is recreated the reply does not count as being sent.
     */
    private boolean sending;

    public void restore(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // A bundle without the key reads false, so the template is loaded again.
            templateLoaded = savedInstanceState.getBoolean(STATE_TEMPLATE_LOADED, false);
        }
    }

    public void save(Bundle outState) {
        outState.putBoolean(STATE_TEMPLATE_LOADED, templateLoaded);
    }

    public boolean shouldLoadTemplate() {
        return !templateLoaded;
    }

    public void setTemplateLoaded() {
        templateLoaded = true;
    }

    /** The editor failed to set up: everything starts over. */
    public void reset() {
        templateLoaded = false;
        sending = false;
    }

    public boolean isSending() {
        return sending;
    }

    public void setSending(boolean sending) {
        this.sending = sending;
    }
}
