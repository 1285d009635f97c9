/*
 * Shows two tabs, given and received thanks, in a ViewPager linked to a TabLayout, and opens a
 * thread or content browser when a page reports a thread action. TabPagerAdapter builds the pages
 * on the child fragment manager, so each page's parent is this fragment; ThanksGivenFragment
 * depends on that. openThreadOrBrowse picks the target activity from the thread type and passes
 * the ids and the profile activity as menu parent in the intent extras.
 */
package net.ralrevo.android.board.profile.thanks;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.core.content.res.ResourcesCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;

import java.util.LinkedHashMap;

import net.ralrevo.android.board.R;
import net.ralrevo.android.board.browser.BrowseContentActivity;
import net.ralrevo.android.board.profile.ProfileActivity;
import net.ralrevo.android.board.rest.model.ThreadType;
import net.ralrevo.android.board.thread.ViewThreadActivity;

import adapters.ThreadActionListener;

public final class ThanksOverviewFragment extends Fragment implements ThreadActionListener {
    private TabPagerAdapter thanksOverviewAdapter;

    @BindView(R.id.thanks_overview_view_tabs)
    public TabLayout tabLayout;
    @BindView(R.id.thanks_overview_view_pager)
    public ViewPager viewPager;

    private Unbinder unBinder;
    public final LinkedHashMap viewCache = new LinkedHashMap<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        View rootView = inflater.inflate(R.layout.thanks_overview_frament, viewGroup, false);
        this.unBinder = ButterKnife.bind(this, rootView);
        // A new adapter is made for each view, but FragmentPagerAdapter reuses page fragments
        // already held by the child manager and calls getItem only for missing ones.
        this.thanksOverviewAdapter = new TabPagerAdapter(this);


        this.viewPager.setAdapter(this.thanksOverviewAdapter);
        Resources resources = requireContext().getResources();
        ColorStateList textColors = ResourcesCompat.getColorStateList(resources, R.color.apptheme_tab_text_color, null);
        this.tabLayout.setTabTextColors(textColors);
        // Linked after the adapter is set, so the tabs take their titles from getPageTitle.
        this.tabLayout.setupWithViewPager(this.viewPager);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        Unbinder unbinder = this.unBinder;
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
        viewCache.clear();
    }

    @Override
    public void openThreadOrBrowse(ThreadType type, int threadId, int postId) {
        Intent intent;
        Context context = getContext();
        // Without a context the fragment is detached and the call does nothing.
        if (context != null) {
            // ThreadType.thread opens the thread viewer at postId; every other type goes to
            // BrowseContentActivity with native views suppressed.
            if (type == ThreadType.thread) {
                intent = new Intent(context, ViewThreadActivity.class);
                intent.putExtra("threadId", threadId);
                intent.putExtra("thread.postJumpId", postId);
                intent.putExtra("menuParentClass", ProfileActivity.class);
            } else {
                intent = new Intent(context, BrowseContentActivity.class);
                intent.putExtra("anonymousContent", false);
                intent.putExtra("threadId", threadId);
                intent.putExtra("postId", postId);
                intent.putExtra("menuParentClass", ProfileActivity.class);
                intent.putExtra("suppressNativeViews", true);
            }
            startActivity(intent);
        }
    }

    public ThanksOverviewFragment() {
        super();
        setRetainInstance(true);
    }

    public static final class TabPagerAdapter extends FragmentPagerAdapter {
        private final String thanksGivenTitle;
        private final String thanksReceivedTitle;


        public TabPagerAdapter(Fragment fragment) {
            // Using the child fragment manager makes the pages children of the given fragment and
            // scopes their lifecycle to it.
            super(fragment.getChildFragmentManager());
            String givenTitle = fragment.getString(R.string.thanks_given);
            this.thanksGivenTitle = givenTitle;
            String receivedTitle = fragment.getString(R.string.thanks_received);
            this.thanksReceivedTitle = receivedTitle;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Only position 0 is given thanks; any other position, including out-of-range ones,
            // gets the received title.
            if (position == 0) {
                return this.thanksGivenTitle;
            }
            return this.thanksReceivedTitle;
        }

        @Override
        public Fragment getItem(int i) {
            Fragment fragment;
            // Page 0 is ThanksGivenFragment and every other index ThanksReceivedFragment, matching
            // the titles.
            if (i == 0) {
                fragment = new ThanksGivenFragment();
            } else {
                fragment = new ThanksReceivedFragment();
            }
            return fragment;
        }
    }
}
