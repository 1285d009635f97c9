package mention;

import android.text.Editable;
import android.widget.EditText;

/**
 * Puts a chosen name into the text in place of the "@" word being typed. (Unrelated to the DI and
 * validation classes of the same name.)
 */
public final class ActivityInjector {
    private ActivityInjector() {
    }

    /** Replaces "@typed" before the cursor with "@screenname "; false when it is not there. */
    public static boolean applyMention(EditText editText, String screenname, String typed) {
        if (editText == null) {
            return false;
        }
        Editable text = editText.getText();
        int cursor = editText.getSelectionStart();
        // The extra 1 is the "@": typed "ab" with the cursor at 10 gives start 7, covering "@ab".
        int start = cursor - typed.length() - 1;
        // The text is checked again before replacing; on a mismatch it is left untouched.
        if (start < 0 || !text.subSequence(start, cursor).toString().equals("@" + typed)) {
            return false;
        }
        String mention = "@" + screenname + " ";
        text.replace(start, cursor, mention);
        // The cursor goes after the trailing space, ready for the next word.
        editText.setSelection(start + mention.length());
        return true;
    }
}
