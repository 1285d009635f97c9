package net.ralrevo.android.board.editor.gallery;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import net.ralrevo.android.board.R;
import net.ralrevo.android.board.view.MaxHeightRecyclerView;

/**
 * Gallery list that hides itself when empty and caps its height by item count.
 */
public class GalleryView extends MaxHeightRecyclerView {
    private static final int MAX_ITEM_COUNT = 10;

    public GalleryView(Context context) {
        super(context);
    }

    public GalleryView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    private int getItemCount() {
        RecyclerView.Adapter adapter = getAdapter();
        if (adapter == null) {
            return 0;
        }
        return adapter.getItemCount();
    }

    private void setVisibilityForItemCount(int itemCount) {
        int visibility = getVisibility();
        // 8 is View.GONE and 0 is View.VISIBLE; visibility is only set when it actually changes.
        int newVisibility = 8;
        if (itemCount > 0) {
            newVisibility = 0;
        }
        if (newVisibility != visibility) {
            setVisibility(newVisibility);
        }
    }

    /**
     * Call after the adapter's item count changes, since both visibility and the height limit
     * depend on it.
     */
    public final void updateMaxHeight() {
        int itemCount = getItemCount();
        setVisibilityForItemCount(itemCount);
        // With more items than the maximum, half an item's height is added to the limit.
        if (1 <= itemCount) {
            // Example with a 100 px item height: 3 items give 300, 11 or more give 10*100+50 = 1050.
            // With zero items the previous limit is left unchanged.
            int min = Math.min(itemCount, MAX_ITEM_COUNT);
            int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.editor_gallery_item_height);
            if (itemCount <= 10) {
                setMaxSize(Integer.valueOf(min * dimensionPixelSize));
            } else {
                setMaxSize(Integer.valueOf((min * dimensionPixelSize) + (dimensionPixelSize / 2)));
            }
        }
    }
}
