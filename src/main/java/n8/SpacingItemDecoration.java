package n8;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import net.ralrevo.android.board.R;

/** Space between the rows of a list: each row but the first keeps the spacing above it. */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;

    public SpacingItemDecoration(Context context) {
        this(context, R.dimen.board_app_default_outer_spacing);
    }

    public SpacingItemDecoration(Context context, int spacingDimen) {
        // Converted to whole pixels once, when the decoration is built.
        spacing = context.getResources().getDimensionPixelSize(spacingDimen);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the top is set, so the first row sits flush; a removed row has position -1 and gets
        // none.
        outRect.top = parent.getChildAdapterPosition(view) > 0 ? spacing : 0;
    }

    /** Readies the spacing before the list gets it; it is ready from the start. */
    public void initialize() {
    }
}
