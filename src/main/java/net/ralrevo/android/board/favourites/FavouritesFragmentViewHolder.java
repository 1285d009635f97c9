/*
 * Binds the favourites list screen's views from a fragment's root view and sets them all up once,
 * in the constructor. The list gets a vertical linear layout, default item animations, spacing
 * decoration and a context menu registered with the fragment. The swipe-to-refresh layout reports
 * refreshes to the fragment itself and cycles through accent colours. The empty-list hint texts
 * get bold and regular fonts. The Unbinder returned by the binding is kept so that unbind can
 * clear the bound fields when the fragment's views are gone.
 */
package net.ralrevo.android.board.favourites;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import b6.FontHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import g7.FavouritesBaseFragment;

import n8.SpacingItemDecoration;

import net.ralrevo.android.board.R;

import p5.CharUtils;

/**
 * Initialize and setup all view related parts of {@link FavouritesBaseFragment}.
 */
public final class FavouritesFragmentViewHolder {

    /**
     * Owning fragment; it also serves as the refresh listener passed to setOnRefreshListener, so
     * it must be a SwipeRefreshLayout.OnRefreshListener.
     */
    private final FavouritesBaseFragment favouritesBaseFragment;
    private final View rootView;
    private final Unbinder unBinder;

    @BindView(R.id.favourites_fragment_list)
    public RecyclerView recyclerView;

    @BindView(R.id.favourites_fragment_swipe_refresh_layout)
    public SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.favourites_fragment_empty_list_hint)
    public LinearLayout emptyListHint;

    @BindView(R.id.favourites_fragment_empty_list_hint_headline)
    public TextView emptyListHintHeadline;

    @BindView(R.id.favourites_fragment_empty_list_hint_text)
    public TextView emptyListHintText;

    public FavouritesFragmentViewHolder(FavouritesBaseFragment favouritesBaseFragment, View rootView) {
        CharUtils.checkNotNullParameter(favouritesBaseFragment, "favouritesBaseFragment");
        this.favouritesBaseFragment = favouritesBaseFragment;
        this.rootView = rootView;

        // Initialize ButterKnife.
        unBinder = ButterKnife.bind(this, rootView);

        // The layout manager and decoration need a context, so a fragment that is not attached
        // leaves the list unconfigured, while the refresh and font steps below still run.
        Context context = favouritesBaseFragment.getContext();
        if (context != null) {

            // Apply manual RecyclerView setup
            if (recyclerView != null) {
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                // Spacing comes from the default outer spacing dimension, and initialize() runs
                // before the decoration is attached to the list.
                SpacingItemDecoration mSpacingItemDecoration = new SpacingItemDecoration(context, R.dimen.board_app_default_outer_spacing);
                mSpacingItemDecoration.initialize();
                recyclerView.addItemDecoration(mSpacingItemDecoration);

                // Register context menu
                favouritesBaseFragment.registerForContextMenu(recyclerView);
            }
        }

        // The binding finds this view with plain findViewById, so the field can be null if the
        // layout lacks the id.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setOnRefreshListener(this.favouritesBaseFragment);
            swipeRefreshLayout.setColorSchemeResources(R.color.accent_light, R.color.accent_medium, R.color.accent_medium, R.color.accent_light);
        }

        // Both hint texts are bound as required views, so they are set here.
        FontHelper.applyFont(FontHelper.FontWeight.bold, emptyListHintHeadline);
        FontHelper.applyFont(FontHelper.FontWeight.regular, emptyListHintText);
    }

    /**
     * Return the rootView of this View.
     *
     * @return The current rootView of this View.
     */
    public final View getRootView() {
        return rootView;
    }

    /**
     * Delegates to the binding's unbind, which nulls the view fields; the generated binding throws
     * IllegalStateException if this is called a second time.
     */
    public final void unbind() {
        Unbinder unbinder = unBinder;
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
