/*
 * Shows the user's stored thread bookmarks as a paged list. Each resume reads every bookmark entry
 * from the database into entriesList, passes null to the adapter's setItems and asks the backend
 * for the threads of up to ten entries. As children attach or detach, a position is handed to
 * EndlessScrollHelper, and loadNextPage, which implements that helper's listener, takes the next
 * batch off the front of entriesList. The adapter is built in onAttach, before onCreateView puts
 * it on the RecyclerView. pageRequestGeneration ties each backend response to the refresh that
 * requested it.
 */
package net.ralrevo.android.board.profile.bookmarks;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b6.BaseActivity2;
import b6.FontHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import ja.Logger;

import n8.SpacingItemDecoration;

import net.ralrevo.android.board.BoardApplication;
import net.ralrevo.android.board.R;
import net.ralrevo.android.board.database.entities.BookmarkThreadEntry;

import t6.DatabaseManager;

import scroll.EndlessScrollHelper;

import x8.RxBackend;

import com.squareup.picasso.Picasso;

import y7.BookmarksThreadAdapter;
import y7.BookmarksThreadItem;

/**
 * Acts as its own child attach listener and as the endless-scroll listener, so list layout events
 * drive paging.
 */
public final class BookmarksThreadFragment extends Fragment implements RecyclerView.OnChildAttachStateChangeListener, EndlessScrollHelper.EndlessScrollListener {
    /**
     * Built with this fragment as its listener.
     */
    private final EndlessScrollHelper endlessScrollHelper = new EndlessScrollHelper(this);
    /**
     * Replaced on every onAttach; onCreateView sets it on the list and the parent fragment is its
     * listener.
     */
    private BookmarksThreadAdapter bookmarksThreadAdapter;
    private Unbinder unBinder;
    @BindView(R.id.bookmarks_fragment_list)
    public RecyclerView list;
    @BindView(R.id.bookmarks_fragment_empty_list_hint)
    public LinearLayout emptyListHint;
    @BindView(R.id.bookmarks_fragment_empty_list_hint_headline)
    public TextView emptyListHeadline;
    @BindView(R.id.bookmarks_fragment_empty_list_hint_text)
    public TextView emptyListText;
    /**
     * Entries whose threads have not been requested yet; each page removes up to ten from the
     * front, so an entry is requested at most once per refresh.
     */
    private List<BookmarkThreadEntry> entriesList = new LinkedList<>();
    /**
     * Changes each time paging restarts, so responses to pages requested before then are dropped.
     */
    private int pageRequestGeneration;
    public DatabaseManager lifecycleDatabaseHelper;
    public Picasso picasso;
    public RxBackend rxBackend;

    private static final int PAGINATION_AMOUNT = 10;

    /**
     * Retaining the instance keeps entriesList and the generation counter across configuration
     * changes while the view is rebuilt.
     */
    public BookmarksThreadFragment() {
        setRetainInstance(true);
    }

    @Override
    public final void onChildViewAttachedToWindow(View child) {
        int count = getList().getChildCount();
        // Compares the child's layout position with the attached child count minus one; with 6
        // attached children only a child at position 5 triggers a check.
        if (getList().getChildLayoutPosition(child) == count - 1) {
            loadMoreIfLastItem(child);
        }
    }

    /**
     * Skips when there is no adapter or the view has no adapter position (-1 while it is being
     * removed); otherwise gives the helper the position and the item count.
     */
    public final void loadMoreIfLastItem(View view) {
        RecyclerView.Adapter adapter = getList().getAdapter();
        if (adapter != null) {
            int pos = getList().getChildAdapterPosition(view);
            if (pos >= 0) {
                endlessScrollHelper.checkPosition(pos, adapter.getItemCount());
            }
        }
    }

    // Takes the next page of stored bookmark entries and loads their threads
    @Override
    public final void loadNextPage() {
        // Page size is the smaller of ten and what is left; 23 entries give pages of 10, 10 and 3,
        // then 0.
        int pageSize = PAGINATION_AMOUNT;
        if (entriesList.size() < pageSize) {
            pageSize = entriesList.size();
        } else {
            pageSize = PAGINATION_AMOUNT;
        }
        ArrayList valuesList = new ArrayList(pageSize);
        // The guard matters because a do-while runs at least once and remove(0) on an empty list
        // throws; with nothing left an empty id list is still sent.
        if (pageSize != 0) {
            int idx = 0;
            do {
                BookmarkThreadEntry entry = entriesList.remove(0);
                valuesList.add(entry.getThreadId());
                idx++;
            } while (idx < pageSize);
        }
        // Captured now so the callback can tell whether a refresh happened while the request was
        // pending.
        final int requestGeneration = pageRequestGeneration;
        this.rxBackend.getThreads(valuesList, new RxBackend.ListCallback() {
            @Override
            public final void onSuccess(Object threads) {
                // Unchecked cast: the callback's result is assumed to be a list of Thread objects.
                java.util.List<? extends net.ralrevo.android.board.rest.model.Thread> threadList = (java.util.List) threads;
                ArrayList newItems = new ArrayList();
                for (Object thread : threadList) {
                    newItems.add(new BookmarksThreadItem((net.ralrevo.android.board.rest.model.Thread) thread));
                }
                // The adapter is read when the response arrives, so results go into whatever
                // adapter the fragment holds at that time, unless paging has restarted since.
                BookmarksThreadAdapter adapter = bookmarksThreadAdapter;
                if (adapter != null && requestGeneration == pageRequestGeneration) {
                    adapter.addItems(newItems);
                }
            }
        });
    }

    @Override
    public final void onChildViewDetachedFromWindow(View view) {
        // Checks the last attached child, not the one that detached, so paging can continue after
        // rows leave the screen.
        int childCount = getList().getChildCount();
        if (childCount > 0) {
            View childView = getList().getChildAt(childCount - 1);
            if (childView != null) {
                loadMoreIfLastItem(childView);
            }
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Injection runs only for a BaseActivity2 host; otherwise the injected fields keep their
        // earlier values, null on a first attach.
        if (context instanceof BaseActivity2) {
            BoardApplication.createFragmentComponent(((BaseActivity2) context).getComponent(), this).inject(this);
        }
        // Throws ClassCastException if the parent is another fragment type.
        BookmarksOverviewFragment parent = (BookmarksOverviewFragment) getParentFragment();
        Context ctx = requireContext();
        BookmarksThreadAdapter adapter = new BookmarksThreadAdapter(ctx, picasso);
        bookmarksThreadAdapter = adapter;
        adapter.setListener(parent);
    }

    /**
     * Shows the empty hint first and hides it only when the query returns entries; if the query
     * throws, the hint stays visible and the old entries and adapter contents are kept.
     */
    public final void refreshBookmarks() {
        emptyListHint.setVisibility(View.VISIBLE);
        try {
            Dao<BookmarkThreadEntry, Integer> dao = lifecycleDatabaseHelper.getHelper().getBookmarksThreadDao();
            java.util.List<BookmarkThreadEntry> results = dao.queryForAll();
            entriesList = results;
            if (!results.isEmpty()) {
                emptyListHint.setVisibility(View.GONE);
            }
            BookmarksThreadAdapter adapterRef = bookmarksThreadAdapter;
            if (adapterRef != null) {
                adapterRef.setItems(null);
            }
            // Incremented before loadNextPage so the new request carries the new generation and
            // responses to older requests are dropped.
            pageRequestGeneration++;
            loadNextPage();
        } catch (SQLException e) {
            Logger.error(e, "Accessing database failed");
        }
    }

    @Override
    public final void onDestroyView() {
        // Null when onCreateView never ran.
        Unbinder unbinder = unBinder;
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public final void onResume() {
        // Runs on every resume, so coming back to the screen reloads from the database and
        // restarts paging.
        refreshBookmarks();
        super.onResume();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.bookmarks_fragment, container, false);
        // Binding must come before the font and list setup, which use the bound fields.
        unBinder = ButterKnife.bind(this, rootView);
        FontHelper.applyFont(FontHelper.FontWeight.bold, new TextView[]{emptyListHeadline});
        FontHelper.applyFont(FontHelper.FontWeight.regular, new TextView[]{emptyListText});
        Context context = rootView.getContext();
        getList().setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        getList().setItemAnimator(new DefaultItemAnimator());
        Context childCtx = rootView.getContext();
        SpacingItemDecoration decoration = new SpacingItemDecoration(childCtx, R.dimen.board_app_default_outer_spacing);
        getList().addItemDecoration(decoration);
        getList().addOnChildAttachStateChangeListener(this);
        // Uses the adapter made in onAttach, which already runs before onCreateView.
        getList().setAdapter(bookmarksThreadAdapter);
        return rootView;
    }

    @Override
    public final boolean onContextItemSelected(MenuItem item) {
        boolean handled = false;
        if (item.getItemId() == R.id.bookmark_threads_context_menu_delete_action) {
            // The position and entry id come from the adapter's context-menu state.
            Integer entryId = null;
            BookmarksThreadAdapter adapter = bookmarksThreadAdapter;
            Integer contextMenuPosition = adapter != null ? adapter.getContextMenuPosition() : null;
            BookmarksThreadAdapter idAdapter = bookmarksThreadAdapter;
            if (idAdapter != null) {
                entryId = idAdapter.getContextMenuEntryId();
            }
            if (entryId != null) {
                try {
                    Dao<BookmarkThreadEntry, Integer> dao = lifecycleDatabaseHelper.getHelper().getBookmarksThreadDao();
                    // deleteById returns the number of rows removed; 0 means no row had that id
                    // and only a warning is logged.
                    int deleted = dao.deleteById(entryId);
                    if (deleted > 0) {
                        // With a known position the row is removed in place; without one the whole
                        // list is reloaded from the database.
                        if (contextMenuPosition != null) {
                            BookmarksThreadAdapter removeAdapter = bookmarksThreadAdapter;
                            if (removeAdapter != null) {
                                removeAdapter.removeItem(contextMenuPosition);
                            }
                            BookmarksThreadAdapter countAdapter = bookmarksThreadAdapter;
                            // Shows the empty hint once the last row has been removed.
                            if ((countAdapter != null && countAdapter.getItemCount() == 0 ? 1 : 0) != 0) {
                                emptyListHint.setVisibility(View.VISIBLE);
                            }
                        } else {
                            refreshBookmarks();
                        }
                    } else {
                        Logger.warn("No bookmark item deleted");
                    }
                } catch (SQLException e) {
                    Logger.error(e, "Accessing database failed");
                }
            }
            // The delete action counts as handled even when no id was available or nothing was
            // deleted, so super is not called for it.
            handled = true;
        }
        return handled || super.onContextItemSelected(item);
    }

    /**
     * Returns null after onDestroyView has unbound the views.
     */
    public final RecyclerView getList() {
        return list;
    }
}
