/*
 * An InputFilter that rewrites typed or pasted text: each code point in two emoji ranges is
 * replaced by its forum smiley from SMILEYS or removed, and the listener is told once per filter
 * call when any was removed. Returning null leaves the input unchanged, so a copy is built only
 * from the first emoji on.
 */
package emoji;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps keyboard emoji out of a post, which the forum does not store: an emoji that has a forum
 * smiley becomes that smiley's text, any other is dropped and the listener is asked to offer the
 * forum's smileys instead.
 */
public class EditorEmojiHelper implements InputFilter {
    /** Hears that a keyboard emoji was refused. */
    public interface Listener {
        void showEmojiKeyboard();
    }

    private static final Map<Integer, String> SMILEYS = new HashMap<>();

    static {
        for (int codePoint : new int[] {0x1F642, 0x1F60A, 0x263A}) SMILEYS.put(codePoint, ":)");
        SMILEYS.put(0x1F609, ";)");
        for (int codePoint : new int[] {0x1F600, 0x1F603, 0x1F604, 0x1F601}) SMILEYS.put(codePoint, ":D");
        for (int codePoint : new int[] {0x1F641, 0x2639, 0x1F61E}) SMILEYS.put(codePoint, ":(");
        SMILEYS.put(0x1F61B, ":P");
        SMILEYS.put(0x1F62E, ":o");
        SMILEYS.put(0x1F60E, "8)");
        SMILEYS.put(0x1F644, ":rolleyes:");
        SMILEYS.put(0x1F44D, ":thumbup:");
    }

    private Listener listener;

    public EditorEmojiHelper(Context context) {
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder out = null;
        boolean refused = false;
        // The loop steps by whole code points, so a two-char surrogate pair counts as one; "hi"
        // followed by 0x1F642 becomes "hi:)", while a code point in the ranges but not in SMILEYS
        // leaves just "hi".
        for (int i = start; i < end; ) {
            int codePoint = Character.codePointAt(source, i);
            int next = i + Character.charCount(codePoint);
            if (isEmoji(codePoint)) {
                if (out == null) {
                    out = new StringBuilder(source.subSequence(start, i));
                }
                String smiley = SMILEYS.get(codePoint);
                if (smiley != null) {
                    out.append(smiley);
                } else {
                    refused = true;
                }
            } else if (out != null && !(codePoint == 0xFE0F || codePoint == 0x200D)) {
                out.appendCodePoint(codePoint);
            }
            i = next;
        }
        if (refused && listener != null) {
            listener.showEmojiKeyboard();
        }
        return out;
    }

    private static boolean isEmoji(int codePoint) {
        return codePoint >= 0x1F000 && codePoint <= 0x1FAFF || codePoint >= 0x2600 && codePoint <= 0x27BF;
    }
}
