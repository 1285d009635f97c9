package net.ralrevo.android.board.navigation;

/** The board list's view work: the refresh spinner and scrolling to a board, thread or page. */
final class BoardNavigationViewHandler {
    /**
     * This is null between the fragment's views, so every call below checks it first.
     */
    private BoardNavigationFragmentViewHolder viewHolder;

    /** The fragment's view, or null while it has none. */
    void setViewHolder(BoardNavigationFragmentViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    /**
     * Without a view the call is dropped, not kept for later.
     */
    void showRefreshing(BoardNavigationFragment fragment) {
        if (viewHolder != null) {
            BoardNavigationFragmentViewHolder.startRefreshing(viewHolder);
        }
    }

    /**
     * The scroll state is updated only after the spinner has stopped.
     */
    void hideRefreshing(BoardNavigationFragment fragment) {
        if (viewHolder != null) {
            BoardNavigationFragmentViewHolder.stopRefreshing(viewHolder);
            BoardNavigationFragmentViewHolder.updateScrollState(viewHolder);
        }
    }

    void scrollToBoard(ThreadAdapter adapter, String key) {
        scrollTo(adapter.getBoardPosition(key));
    }

    void scrollToThread(ThreadAdapter adapter, int threadId) {
        scrollTo(adapter.getThreadPosition(threadId));
    }

    void scrollToPage(ThreadAdapter adapter, int page) {
        scrollTo(adapter.getPageStartPosition(page));
    }

    /**
     * The adapter lookups return -1 for a row they don't find, and that is ignored here.
     */
    private void scrollTo(int position) {
        if (viewHolder != null && position >= 0) {
            viewHolder.scrollToPosition(position);
        }
    }
}
