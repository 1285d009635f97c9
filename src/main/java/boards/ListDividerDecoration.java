package boards;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

/** A thin line between the rows of a list. */
public final class ListDividerDecoration extends DividerItemDecoration {
    public ListDividerDecoration(Context context) {
        // For a vertically scrolling list, the divider runs across between rows.
        super(context, VERTICAL);
    }
}
