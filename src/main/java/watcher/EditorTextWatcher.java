/*
 * Colours each "@name" in the edited text whose name is one of the mention candidates, and redoes
 * all marks after every change. The constructor resolves the colour once, and afterTextChanged
 * rescans the whole text, so new candidates show at the next edit.
 */
package watcher;

import android.content.Context;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import net.ralrevo.android.board.R;

/** Marks the mentions in the text: "@" followed by one of the names that can be mentioned. */
public class EditorTextWatcher implements TextWatcher {
    private final int color;
    /**
     * Kept as the caller's list, not a copy; empty until set.
     */
    private List<String> mentionCandidates = new ArrayList<>();

    public EditorTextWatcher(Context context) {
        color = ContextCompat.getColor(context, R.color.primary);
    }

    public void setMentionCandidates(List<String> mentionCandidates) {
        this.mentionCandidates = mentionCandidates;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable text) {
        // Old marks go first, so a mention that an edit broke loses its colour.
        for (MentionSpan span : text.getSpans(0, text.length(), MentionSpan.class)) {
            text.removeSpan(span);
        }
        String plain = text.toString();
        for (int at = plain.indexOf('@'); at >= 0; at = plain.indexOf('@', at + 1)) {
            for (String name : mentionCandidates) {
                // The first candidate in list order wins: with ["ann", "anna"], "@anna" at index 3
                // is marked from 3 to 7, only "@ann".
                if (plain.startsWith(name, at + 1)) {
                    text.setSpan(new MentionSpan(color), at, at + 1 + name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                }
            }
        }
    }

    /** The colour of a mention. */
    public static final class MentionSpan extends ForegroundColorSpan {
        MentionSpan(int color) {
            super(color);
        }
    }
}
