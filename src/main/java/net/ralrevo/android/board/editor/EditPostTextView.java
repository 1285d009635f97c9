/*
 * A multi-token autocomplete text field for post editing that hands filtering requests to the
 * standard widget only when the token range is well formed.
 */
package net.ralrevo.android.board.editor;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView;

public class EditPostTextView extends AppCompatMultiAutoCompleteTextView {

    public EditPostTextView(Context context) {
        super(context);
    }

    public EditPostTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A negative start, or bounds such as start 5 and end 3, return before super, so no suggestion
     * lookup is started for that call.
     */
    @Override
    public final void performFiltering(CharSequence text, int start, int end, int keyCode) {
        if (start < 0 || start > end) { // skip filtering for invalid ranges
            return;
        }

        super.performFiltering(text, start, end, keyCode);
    }
}
