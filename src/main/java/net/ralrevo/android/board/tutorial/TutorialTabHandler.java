/*
 * Runs the tutorial's ViewPager for an activity. If the activity is a TutorialActivity, it binds
 * the pager, installs a TutorialPagerAdapter built on the activity's fragment manager, and
 * registers itself as the pager's page listener. Every page event is passed on to the listener
 * given to the constructor, and selectedTab keeps the last selected index so that next and
 * previous navigation can move relative to it. The constructor calls onCreate(null) itself, so
 * setup happens when the handler is built. For other activities, viewPager stays null and the
 * navigation methods do nothing.
 */
package net.ralrevo.android.board.tutorial;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import androidx.viewpager.widget.PagerAdapter;

import b6.ActivityHandler;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.ralrevo.android.board.R;

import tutorialsupport.TutorialPagerAdapter;

import p5.CharUtils;

public final class TutorialTabHandler extends ActivityHandler implements ViewPager.OnPageChangeListener {

    @BindView(R.id.tutorial_view_pager)
    public ViewPager viewPager;

    /**
     * Receives every page event this handler gets, after this handler's own bookkeeping.
     */
    private final ViewPager.OnPageChangeListener onPageChangeListener;

    /**
     * Starts at 0 and changes only in onPageSelected.
     */
    private int selectedTab;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        final Activity activity = getActivity();
        if ((activity instanceof TutorialActivity)) {
            ButterKnife.bind(this, activity);
            final FragmentManager supportFragmentManager = ((TutorialActivity)activity).getSupportFragmentManager();
            CharUtils.checkExpression(supportFragmentManager, "activity.supportFragmentManager");
            final TutorialPagerAdapter adapter = new TutorialPagerAdapter(supportFragmentManager);
            ViewPager viewPager = this.viewPager;
            if (viewPager != null) {
                viewPager.setAdapter(adapter);
            }
            viewPager = this.viewPager;
            if (viewPager != null) {
                viewPager.addOnPageChangeListener(this);
            }
        }
    }

    @Override
    public final void onDestroy() {
        this.viewPager = null;
    }

    @Override
    public final void onPageScrolled(final int page, final float offset, final int pixels) {
        this.onPageChangeListener.onPageScrolled(page, offset, pixels);
    }

    @Override
    public final void onPageScrollStateChanged(final int value) {
        this.onPageChangeListener.onPageScrollStateChanged(value);
    }

    @Override
    public final void onPageSelected(final int selectedTab) {
        // Only a change of page updates the pager and the index; the delegate is notified even
        // when the page repeats.
        if (this.selectedTab != selectedTab) {
            final ViewPager viewPager = this.viewPager;
            if (viewPager != null) {
                viewPager.setCurrentItem(selectedTab);
            }
            this.selectedTab = selectedTab;
        }
        this.onPageChangeListener.onPageSelected(selectedTab);
    }

    /**
     * The page count comes from the adapter, or is 0 when there is no pager or adapter, in which
     * case nothing moves. For example, with three pages and selectedTab 0, it requests page 1 with
     * a smooth scroll.
     */
    public final void selectNextTab() {
        ViewPager viewPager = this.viewPager;
        PagerAdapter adapter;
        int count;
        if (viewPager != null && (adapter = viewPager.getAdapter()) != null) {
            count = adapter.getCount();
        } else {
            count = 0;
        }
        if (this.selectedTab < count) {
            viewPager = this.viewPager;
            if (viewPager != null) {
                viewPager.setCurrentItem(this.selectedTab + 1, true);
            }
        }
    }

    public final void selectPreviousTab() {
        // On the first page (index 0) nothing happens; otherwise it smooth-scrolls one page back.
        if (this.selectedTab > 0) {
            final ViewPager viewPager = this.viewPager;
            if (viewPager != null) {
                viewPager.setCurrentItem(this.selectedTab - 1, true);
            }
        }
    }

    public TutorialTabHandler(final Activity activity, final ViewPager.OnPageChangeListener onPageChangeListener) {
        super(activity);
        CharUtils.checkParameter(activity, "activity");
        CharUtils.checkParameter(onPageChangeListener, "onPageChangeListener");
        // The delegate is stored before onCreate registers this handler on the pager, so a
        // forwarded event never finds the field unset.
        this.onPageChangeListener = onPageChangeListener;
        this.onCreate(null);
    }
}
