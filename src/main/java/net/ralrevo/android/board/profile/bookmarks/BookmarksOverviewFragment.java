/*
 * Shows bookmarks in two tabs, posts and threads, through a view pager tied to a tab strip, and
 * opens a chosen bookmark in the matching screen. onCreateView builds the pager adapter, which
 * serves a post fragment at position 0 and a thread fragment at any other position. It also
 * registers a broadcast receiver on the activity. On each "BOOKMARKS_FORCE_UPDATE_FROM_DAO"
 * broadcast, that receiver asks whichever of the two pages is currently added to reload.
 * onDestroyView unbinds views and unregisters that receiver, and onAttach runs injection through
 * the host activity's component. The instance is retained across configuration changes.
 */
package net.ralrevo.android.board.profile.bookmarks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import bookmark.BookmarkListener;
import bookmark.BookmarkListener.BookmarkKind;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.material.tabs.TabLayout;

import compat.ColorCompat;

import b6.BaseActivity2;

import java.util.LinkedHashMap;

import ja.Logger;

import net.ralrevo.android.board.BoardApplication;
import net.ralrevo.android.board.R;
import net.ralrevo.android.board.browser.BrowseContentActivity;
import net.ralrevo.android.board.profile.ProfileActivity;
import net.ralrevo.android.board.rest.model.ThreadType;
import net.ralrevo.android.board.thread.ViewThreadActivity;

import i6.TrackingHandler;

public final class BookmarksOverviewFragment extends Fragment implements BookmarkListener {

    @BindView(R.id.bookmarks_overview_view_tabs)
    public TabLayout tabLayout;

    @BindView(R.id.bookmarks_overview_view_pager)
    public ViewPager viewPager;

    public TrackingHandler trackingHandler;

    public final LinkedHashMap fragmentCache = new LinkedHashMap();

    private BookmarksOverviewAdapter bookmarksOverviewAdapter;

    private Unbinder unBinder;

    /**
     * Each block reads the adapter field again and refreshes its page only if the adapter exists
     * and that page is added. A broadcast arriving before onCreateView, or while a page is
     * detached, therefore does nothing for that page.
     */
    private final BroadcastReceiver receiverBookmarkUpdate = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            {
                BookmarksOverviewAdapter adapter = BookmarksOverviewFragment.this.bookmarksOverviewAdapter;
                BookmarksPostFragment postFragment = adapter != null ? adapter.getPostFragment() : null;
                if (postFragment != null) {
                    postFragment.loadEntriesFromDatabase();
                }
            }
            {
                BookmarksOverviewAdapter adapter = BookmarksOverviewFragment.this.bookmarksOverviewAdapter;
                BookmarksThreadFragment threadFragment = adapter != null ? adapter.getThreadFragment() : null;
                if (threadFragment != null) {
                    threadFragment.refreshBookmarks();
                }
            }
        }
    };

    /**
     * Thread bookmarks open ViewThreadActivity, jumping to the post. Every other thread type opens
     * BrowseContentActivity with the post id and native views suppressed. Both set ProfileActivity
     * as the menu parent. Without a context the method returns early, so nothing is started or
     * tracked.
     */
    @Override
    public final void openBookmark(ThreadType threadType, int threadId, int postId, BookmarkKind bookmarkKind) {
        Context context = getContext();
        if (context == null) {
            return;
        }

        Intent intent;
        if (threadType == ThreadType.thread) {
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

        // The bookmark kind decides the analytics action: the thread kind records "selectThreads"
        // and any other kind records "selectPosts".
        HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder().setCategory("Bookmarks")
                .setAction(bookmarkKind == BookmarkKind.thread ? "selectThreads" : "selectPosts");
        trackingHandler.track(eventBuilder);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.bookmarks_overview_fragment, container, false);
        unBinder = ButterKnife.bind(this, fragmentView);

        BookmarksOverviewAdapter adapter = new BookmarksOverviewAdapter(this);
        bookmarksOverviewAdapter = adapter;

        viewPager.setAdapter(adapter);

        tabLayout.setTabTextColors(ColorCompat.getColorStateList(requireContext().getResources(), R.color.apptheme_tab_text_color, null));

        // setupWithViewPager fills the tabs from the adapter's page titles: posts first, then
        // threads.
        tabLayout.setupWithViewPager(viewPager);

        // The receiver is registered on the activity rather than the fragment, so onDestroyView
        // must unregister it. Each new view creation registers it again.
        IntentFilter intentFilter = new IntentFilter("BOOKMARKS_FORCE_UPDATE_FROM_DAO");
        requireActivity().registerReceiver(receiverBookmarkUpdate, intentFilter);

        return fragmentView;
    }

    @Override
    public final void onDestroyView() {
        Unbinder unbinder = unBinder;
        if (unbinder != null) {
            unbinder.unbind();
        }

        // If the receiver is not registered, or there is no activity, the exception is logged at
        // debug level and ignored, so view teardown still finishes.
        try {
            requireActivity().unregisterReceiver(receiverBookmarkUpdate);
        } catch (Exception e) {
            Logger.debug(e, "Bookmark update receiver was not registered");
        }

        super.onDestroyView();
        fragmentCache.clear();
    }

    public BookmarksOverviewFragment() {
        super();
        // Retaining the instance keeps fields such as the adapter across activity recreation until
        // onCreateView replaces them.
        setRetainInstance(true);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        // Injection only runs when the host is a BaseActivity2. Any other host leaves the injected
        // fields, such as trackingHandler, unset.
        if (context instanceof BaseActivity2) {
            BoardApplication.createFragmentComponent(((BaseActivity2) context).getActivityComponent(), this).inject(this);
        }
    }

    /**
     * Fixed two-page adapter: position 0 is posts and any other position is threads, for both
     * titles and fragments.
     */
    public static final class BookmarksOverviewAdapter extends FragmentPagerAdapter {

        private final String bookmarksPostTitle;
        private final String bookmarksThreadTitle;

        private BookmarksPostFragment bookmarksPostFragment;
        private BookmarksThreadFragment bookmarksThreadFragment;

        public BookmarksOverviewAdapter(Fragment fragment) {
            super(fragment.getChildFragmentManager());

            String postTitle = fragment.getString(R.string.bookmarks_posts);
            bookmarksPostTitle = postTitle;

            String threadTitle = fragment.getString(R.string.bookmarks_threads);
            bookmarksThreadTitle = threadTitle;

            // Each adapter creates one post and one thread fragment for the pager to use when it has
            // none; instantiateItem records the instances the pager actually shows.
            BookmarksPostFragment postFragment = new BookmarksPostFragment();
            bookmarksPostFragment = postFragment;

            BookmarksThreadFragment threadFragment = new BookmarksThreadFragment();
            bookmarksThreadFragment = threadFragment;
        }

        @Override
        public final int getCount() {
            return 2;
        }

        @Override
        public final CharSequence getPageTitle(int i) {
            return i == 0 ? bookmarksPostTitle : bookmarksThreadTitle;
        }

        @Override
        public final Fragment getItem(int i) {
            return i == 0 ? bookmarksPostFragment : bookmarksThreadFragment;
        }

        /**
         * FragmentPagerAdapter reuses a fragment already held by the child fragment manager
         * instead of calling getItem. The returned item therefore replaces the stored reference,
         * so the getters below point at the page actually shown.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object item = super.instantiateItem(container, position);
            if (position == 0) {
                bookmarksPostFragment = (BookmarksPostFragment) item;
            } else {
                bookmarksThreadFragment = (BookmarksThreadFragment) item;
            }
            return item;
        }

        public final BookmarksPostFragment getPostFragment() {
            // Returns null instead of a detached fragment, which lets the update receiver skip
            // pages that are not attached.
            return bookmarksPostFragment.isAdded() ? bookmarksPostFragment : null;
        }

        public final BookmarksThreadFragment getThreadFragment() {
            return bookmarksThreadFragment.isAdded() ? bookmarksThreadFragment : null;
        }
    }
}
