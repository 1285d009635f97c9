/*
 * Checks a quick reply's length against the bounds 2 and 10000 and shows the matching hint as a
 * long toast.
 */
package l8;

import android.content.Context;
import android.widget.Toast;

import net.ralrevo.android.board.R;

/** The length a quick reply must have, and the hint when it has not. */
public final class QuickReplyConstraints {
    public static final int MIN_LENGTH = 2;
    public static final int MAX_LENGTH = 10000;

    private final Context context;

    public QuickReplyConstraints(Context context) {
        this.context = context;
    }

    /**
     * Both bounds are inclusive: lengths 2 and 10000 pass.
     */
    public boolean isTooShort(int length) {
        return length < MIN_LENGTH;
    }

    public boolean isTooLong(int length) {
        return length > MAX_LENGTH;
    }

    /**
     * Meant for text that failed a check: only isTooShort is tested, so length 1 gives the
     * too-short hint and any other length the too-long one, both with 2 and 10000 as format
     * arguments.
     */
    public void showConstraintViolation(String text) {
        Toast.makeText(context, context.getString(isTooShort(text.length()) ? R.string.view_thread_quick_reply_too_short
                : R.string.view_thread_quick_reply_too_long, MIN_LENGTH, MAX_LENGTH), Toast.LENGTH_LONG).show();
    }
}
