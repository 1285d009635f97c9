package g7;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** A favourites tab's list while it loads: the refresh spinner shows until the rows come. */
public final class FavouritesListController {
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * The layout is set while the view exists and set to null afterwards.
     */
    void setSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    public void refresh() {
        // Without a layout, refresh and loaded do nothing.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    void loaded() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }
}
