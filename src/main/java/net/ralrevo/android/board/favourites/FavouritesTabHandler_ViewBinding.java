/*
 * Fills FavouritesTabHandler's tab layout and view pager from the activity's view using
 * findRequiredView, so a missing id throws during binding, and castView checks each view's type.
 * unbind works once: it nulls both fields, after which getFragments returns empty and getViewPager
 * fails.
 */
package net.ralrevo.android.board.favourites;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;

import butterknife.internal.Utils;

import net.ralrevo.android.board.R;

/**
 * Butter knife view binding for {@link FavouritesTabHandler}.
 */
public final class FavouritesTabHandler_ViewBinding implements Unbinder {

    private FavouritesTabHandler target;


    /**
     * The view is the activity's view hierarchy, so both ids must exist in its layout.
     */
    public FavouritesTabHandler_ViewBinding(FavouritesTabHandler target, View view) {
        this.target = target;

        target.tabLayout =
                Utils.castView(
                        Utils.findRequiredView(
                                view,
                                R.id.navigation_drawer_tabs,
                                "field 'tabLayout'"
                        ),
                        R.id.navigation_drawer_tabs,
                        "field 'tabLayout'",
                        TabLayout.class);

        target.viewPager =
                Utils.castView(
                        Utils.findRequiredView(
                                view,
                                R.id.favourites_view_pager,
                                "field 'viewPager'"
                        ),
                        R.id.favourites_view_pager,
                        "field 'viewPager'",
                        ViewPager.class);
    }

    @Override
    public final void unbind() {
        FavouritesTabHandler target = this.target;
        // A second unbind throws IllegalStateException instead of passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
    }
}
