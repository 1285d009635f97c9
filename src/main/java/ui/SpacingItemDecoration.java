package ui;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Space of the given dimension below every row of a list but the last. */
public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;

    public SpacingItemDecoration(Context context, int spacingDimenRes) {
        // Read in pixels once here; a change of configuration needs a new decoration.
        spacing = context.getResources().getDimensionPixelSize(spacingDimenRes);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // NO_POSITION for a view being removed, which then gets no spacing.
        int position = parent.getChildAdapterPosition(view);
        // The last row gets none: with 5 items, rows 0 to 3 get spacing below.
        if (position != RecyclerView.NO_POSITION && position < state.getItemCount() - 1) {
            outRect.bottom = spacing;
        }
    }

    /** The spacing goes between rows one above the other, as it does anyway. */
    public void setVertical() {
    }
}
