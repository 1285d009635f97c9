/*
 * Binds the two views of BookmarksOverviewFragment for ButterKnife and clears them again. The
 * constructor looks up the tab layout and the view pager as required views, so a missing view or
 * one of another type stops the binding. unbind nulls both fields and may run only once per
 * binding.
 */
package net.ralrevo.android.board.profile.bookmarks;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;

import net.ralrevo.android.board.R;

public final class BookmarksOverviewFragment_ViewBinding implements Unbinder {
    private BookmarksOverviewFragment target;

    public BookmarksOverviewFragment_ViewBinding(BookmarksOverviewFragment target, View source) {
        this.target = target;

        target.tabLayout = Utils.castView(Utils.findRequiredView(source, R.id.bookmarks_overview_view_tabs, "field 'tabLayout'"), R.id.bookmarks_overview_view_tabs, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.castView(Utils.findRequiredView(source, R.id.bookmarks_overview_view_pager, "field 'viewPager'"), R.id.bookmarks_overview_view_pager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public final void unbind() {
        BookmarksOverviewFragment target = this.target;
        // The first unbind nulls target, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
    }
}
