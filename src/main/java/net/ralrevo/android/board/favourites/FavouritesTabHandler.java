/*
 * Binds the favourites activity's tab layout and view pager, and as the pager's page-change
 * listener records the selected tab index and reports each change as a tracking event. Fragments
 * are read fresh from the pager adapter on every getFragments call, and the stored position picks
 * the one that reloadCurrentFragment and markAllAsRead act on. selectType switches tabs and then
 * reloads every fragment with that content type. The activity is bound in the constructor before
 * any pager access, and release or unbind clears the bindings once.
 */
package net.ralrevo.android.board.favourites;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.material.tabs.TabLayout;

import g7.ContentType;
import g7.FavouritesBaseFragment;
import g7.FavouritesPagerAdapter;
import g7.FavouritesTab;
import g7.TabType;

import i6.TrackingHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import net.ralrevo.android.board.FavouritesActivity;
import net.ralrevo.android.board.R;

import p5.CharUtils;

import x8.RxBackend;

/**
 * Initialize and setup all view related parts of in the {@link net.ralrevo.android.board.FavouritesActivity}.
 */
public final class FavouritesTabHandler implements ViewPager.OnPageChangeListener {

    /**
     * Receives the analytics events for tab selection and mark-all-as-read.
     */
    private final TrackingHandler trackingHandler;
    private final Unbinder unBinder;

    @BindView(R.id.navigation_drawer_tabs)
    public TabLayout tabLayout;

    @BindView(R.id.favourites_view_pager)
    public ViewPager viewPager;

    /**
     * Index of the shown tab, starting at 0; onPageSelected and selectTab keep it current.
     */
    private int position;

    /**
     * Returns all available {@link FavouritesBaseFragment}'s in the {@link ViewPager}.
     * If there are no Fragments yet, it returns an empty List.
     */
    public final List<FavouritesBaseFragment> getFragments() {
        // Before binding or after unbind the pager field is null, and callers get an empty list.
        if (viewPager == null) {
            return Collections.emptyList();
        } else {
            // The cast assumes the pager's adapter is a FavouritesPagerAdapter; any other adapter
            // type throws ClassCastException.
            FavouritesPagerAdapter pagerAdapter = (FavouritesPagerAdapter) getViewPager().getAdapter();
            List<Fragment> fragments = null;
            if (pagerAdapter != null) {
                fragments = pagerAdapter.getPages();
            }
            if (fragments == null) {
                return Collections.emptyList();
            }

            // Pages that are not FavouritesBaseFragment are skipped, so an index into this list
            // matches the pager position only when every page is a favourites fragment.
            List<FavouritesBaseFragment> result = new ArrayList<>(3);
            for (Fragment fragment : fragments) {
                if (fragment instanceof FavouritesBaseFragment) {
                    result.add((FavouritesBaseFragment) fragment);
                }
            }
            return result;
        }
    }

    /**
     * Reloads the shown tab's data with a null second argument and a callback that has no
     * overrides, then refreshes its list; an out-of-range position does nothing.
     */
    public final void reloadCurrentFragment() {
        if (position < getFragments().size()) {
            FavouritesBaseFragment fragment = getFragments().get(position);
            fragment.getPresenter().load(fragment.getContentType(), null, new RxBackend.Callback<>());
            fragment.getListController().refresh();
        }
    }

    public final void trackSelection(int position) {
        final FavouritesTab tab = FavouritesTab.fromPosition(position);
        // Example: a position that maps to the threads tab gives "SelectThreads", boards gives
        // "SelectBoards", and any other tab gives "SelectBlogs".
        String action = String.format("Select%s", Arrays.copyOf(new Object[]{tab == FavouritesTab.threads ? "Threads" : (tab == FavouritesTab.boards ? "Boards" : "Blogs")}, 1));
        trackingHandler.track(new HitBuilders.EventBuilder().setCategory("Favourites").setAction(action));
    }

    public FavouritesTabHandler(FavouritesActivity favouritesActivity, TrackingHandler trackingHandler) {
        CharUtils.checkNotNullParameter(favouritesActivity, "favouritesActivity");
        this.trackingHandler = trackingHandler;

        // Initialize ButterKnife.
        Unbinder bind = ButterKnife.bind(this, favouritesActivity);
        // The binding result is checked before it is stored, so unBinder is never null afterwards.
        CharUtils.checkNotNullExpressionValue(bind, "bind(this, favouritesActivity)");
        unBinder = bind;
    }

    public final ViewPager getViewPager() {
        ViewPager viewPager = this.viewPager;
        if (viewPager != null) {
            return viewPager;
        }
        // getViewPager never returns null: an unset field fails here instead.
        CharUtils.throwUninitializedPropertyAccessException("viewPager");
        throw null;
    }

    public final void unbind() {
        unBinder.unbind();
    }

    @Override
    public final void onPageScrolled(int pagePosition, float positionOffset, int positionOffsetPixels) {
        // NOP
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        // NOP
    }

    @Override
    public final void onPageSelected(int position) {
        // Reporting the current index again is ignored, so only a real tab change produces a
        // tracking event.
        if (this.position != position) {
            this.position = position;
            trackSelection(position);
        }
    }

    /**
     * Reloads every fragment whose content type matches; if none match, nothing happens.
     */
    public final void refreshBySubscriptionType(ContentType subscriptionType) {
        CharUtils.checkNotNullParameter(subscriptionType, "subscriptionType");
        Iterator<FavouritesBaseFragment> iterator = getFragments().iterator();
        while (iterator.hasNext()) {
            FavouritesBaseFragment fragment = iterator.next();
            if (fragment.getContentType() == subscriptionType) {
                fragment.reload();
            }
        }
    }

    /** Shows the tab of the type and reloads it. */
    public final void selectType(ContentType type) {
        // Relies on a TabType constant with the same name as the content type. The tab is switched
        // before the reload.
        selectTab(TabType.valueOf(type.name()).getIndex());
        refreshBySubscriptionType(type);
    }

    public final void selectTab(int index) {
        // Switches without a scroll animation and stores the index directly, so later actions
        // target this tab.
        getViewPager().setCurrentItem(index, false);
        position = index;
    }

    /** Marks the shown tab's favourites as read, then reloads it. */
    public final void markAllAsRead() {
        // An out-of-range position does nothing. Otherwise the event is tracked before the
        // request, and the fragment reloads only in onSuccess.
        if (position < getFragments().size()) {
            FavouritesBaseFragment fragment = getFragments().get(position);
            trackingHandler.track(new HitBuilders.EventBuilder().setCategory("Favourites").setAction("MarkAllAsRead"));
            fragment.getPresenter().markAllAsRead(fragment.getContentType(), new RxBackend.Callback<Object>() {
                @Override
                public void onSuccess(Object result) {
                    fragment.reload();
                }
            });
        }
    }

    /** The screen goes: the views are let go. */
    public final void release() {
        // Clears the bound tab layout and pager; calling it again throws from the binding.
        unbind();
    }
}
