package net.ralrevo.android.board.tutorial;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import tutorialsupport.TutorialPagerAdapter;

import base.ActivityHandler;

import pager.ViewPagerAdapter;

import checks.CharUtils;

/**
 * Forwards page events to the given listener and keeps the selected tab in step with the pager.
 */
public final class TutorialTabHandler extends ActivityHandler implements ViewPager.j_2 {

    @BindView
    public ViewPager viewPager;

    private final ViewPager.j_2 onPageChangeListener;

    private int selectedTab;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        final Activity activity = getActivity();
        if ((activity instanceof TutorialActivity)) {
            ButterKnife.b(this, activity);
            final FragmentManager supportFragmentManager = ((TutorialActivity)activity).getSupportFragmentManager();
            CharUtils.checkExpression(supportFragmentManager, "activity.supportFragmentManager");
            final TutorialPagerAdapter adapter = new TutorialPagerAdapter(supportFragmentManager);
            final ViewPager viewPager2 = this.viewPager;
            if (viewPager2 != null) {
                viewPager2.setAdapter(adapter);
            }
            final ViewPager viewPager3 = this.viewPager;
            if (viewPager3 != null) {
                // Registers this handler as the pager's page listener so page events also reach
                // the forwarded listener.
                viewPager3.c(this);
            }
        }
    }

    @Override
    public final void onDestroy() {
        this.viewPager = null;
    }

    @Override
    public final void q(final float offset, final int page, final int pixels) {
        this.onPageChangeListener.q(offset, page, pixels);
    }

    @Override
    public final void u(final int value) {
        this.onPageChangeListener.u(value);
    }

    /**
     * The pager is only moved when the tab differs, so the selection it reports back is not
     * applied again; the listener is always told.
     */
    @Override
    public final void v(final int selectedTab) {
        if (this.selectedTab != selectedTab) {
            final ViewPager viewPager = this.viewPager;
            if (viewPager != null) {
                viewPager.setCurrentItem(selectedTab);
            }
            this.selectedTab = selectedTab;
        }
        this.onPageChangeListener.v(selectedTab);
    }

    public final void selectNextTab() {
        final int selectedTab = this.selectedTab;
        final ViewPager viewPager = this.viewPager;
        ViewPagerAdapter adapter;
        int count;
        // Without a pager or adapter the count is zero, so nothing moves.
        if (viewPager != null && (adapter = viewPager.getAdapter()) != null) {
            count = adapter.getPageCount();
        } else {
            count = 0;
        }
        // selectedTab may equal count minus one here, so the requested index can be one past the
        // last page; the pager call receives it as is.
        if (selectedTab < count) {
            final ViewPager viewPager2 = this.viewPager;
            if (viewPager2 != null) {
                viewPager2.E(this.selectedTab + 1, true);
            }
        }
    }

    public final void selectPreviousTab() {
        // Stops at the first page; no wrap-around.
        if (this.selectedTab > 0) {
            final ViewPager viewPager = this.viewPager;
            if (viewPager != null) {
                viewPager.E(this.selectedTab - 1, true);
            }
        }
    }

    public TutorialTabHandler(final Activity activity, final ViewPager.j_2 onPageChangeListener) {
        super(activity);
        CharUtils.checkParameter(activity, "activity");
        CharUtils.checkParameter(onPageChangeListener, "onPageChangeListener");
        this.onPageChangeListener = onPageChangeListener;
        // Binding happens at construction with no saved state, so viewPager is ready as soon as
        // the handler exists.
        this.onCreate(null);
    }
}
