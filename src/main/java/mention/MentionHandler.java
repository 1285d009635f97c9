package mention;

import android.widget.EditText;

/**
 * Watches the word at the cursor: while it starts with "@", the names that match it are offered.
 * Offering is off while the template has no names to mention.
 */
public class MentionHandler {
    /** Shows or hides the offered names. */
    public interface MentionCallback {
        void setMentionsVisible(boolean visible);
    }

    private final MentionAdapter adapter;
    private final MentionCallback callback;
    private boolean enabled;
    private boolean showing;

    public MentionHandler(MentionAdapter adapter, MentionCallback callback) {
        this.adapter = adapter;
        this.callback = callback;
    }

    /**
     * Only sets whether names may be offered; nothing is shown or hidden until the next update.
     */
    public void setVisible(boolean enabled) {
        this.enabled = enabled;
    }

    public void update(EditText editText) {
        String typed = typedMention(editText);
        boolean show = false;
        if (enabled && typed != null) {
            adapter.filter(typed);
            show = adapter.getItemCount() > 0;
        }
        // The callback is told only when the list is or was showing, so ordinary typing makes no
        // calls.
        if (show || showing) {
            callback.setMentionsVisible(show);
        }
        showing = show;
    }

    /** The text between an "@" and the cursor, or null when the cursor is not in such a word. */
    static String typedMention(EditText editText) {
        CharSequence text = editText.getText();
        int cursor = editText.getSelectionStart();
        // getSelectionStart gives -1 when there is no selection.
        if (cursor < 0 || cursor > text.length()) {
            return null;
        }
        for (int i = cursor - 1; i >= 0; i--) {
            char c = text.charAt(i);
            if (c == '@') {
                // The "@" must start the text or follow whitespace, so "a@b" is no mention; a lone
                // "@" gives "".
                return i == 0 || Character.isWhitespace(text.charAt(i - 1)) ? text.subSequence(i + 1, cursor).toString() : null;
            }
            if (Character.isWhitespace(c)) {
                return null;
            }
        }
        return null;
    }
}
