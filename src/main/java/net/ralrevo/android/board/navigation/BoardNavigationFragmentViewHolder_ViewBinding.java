/*
 * Fills the three view fields of BoardNavigationFragmentViewHolder from the root view, failing
 * when a required view is missing or has the wrong type, and clears them on unbind. The holder
 * keeps the returned Unbinder and calls unbind from its release.
 */
package net.ralrevo.android.board.navigation;

import android.view.View;
import android.view.ViewStub;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import net.ralrevo.android.board.R;

public class BoardNavigationFragmentViewHolder_ViewBinding implements Unbinder {
    private BoardNavigationFragmentViewHolder target;

    public BoardNavigationFragmentViewHolder_ViewBinding(BoardNavigationFragmentViewHolder boardNavigationFragmentViewHolder, View view) {
        this.target = boardNavigationFragmentViewHolder;
        int noId = View.NO_ID;
        // Unlike the other two fields, the stub is looked up with a plain findViewById before the
        // type check.
        boardNavigationFragmentViewHolder.bannerViewStub = Utils.findRequiredViewAsType(view.findViewById(R.id.board_overview_banner_view_stub), R.id.board_overview_banner_view_stub, "field 'bannerViewStub'", ViewStub.class);
        boardNavigationFragmentViewHolder.delegatingSwipeRefreshLayout = Utils.findRequiredViewAsType(Utils.findRequiredView(view, R.id.board_overview_swipe_refresh_layout, "field 'delegatingSwipeRefreshLayout'"), R.id.board_overview_swipe_refresh_layout, "field 'delegatingSwipeRefreshLayout'", SwipeRefreshLayout.class);
        boardNavigationFragmentViewHolder.boardRecyclerView = Utils.findRequiredViewAsType(Utils.findRequiredView(view, R.id.board_overview_list, "field 'boardRecyclerView'"), R.id.board_overview_list, "field 'boardRecyclerView'", RecyclerView.class);
    }

    /**
     * Clearing target first means a second call finds it null and throws, so each binding can be
     * unbound only once.
     */
    @Override // butterknife.Unbinder
    public final void unbind() {
        BoardNavigationFragmentViewHolder boardNavigationFragmentViewHolder = this.target;
        if (boardNavigationFragmentViewHolder != null) {
            this.target = null;
            boardNavigationFragmentViewHolder.bannerViewStub = null;
            boardNavigationFragmentViewHolder.delegatingSwipeRefreshLayout = null;
            boardNavigationFragmentViewHolder.boardRecyclerView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
