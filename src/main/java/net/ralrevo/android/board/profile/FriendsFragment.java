/*
 * Shows a paged list of users. onAttach injects Picasso and RxBackend. onCreateView binds the
 * views and sets up the RecyclerView with the adapter. onViewCreated loads page 0 when the adapter
 * is empty and hides the hint if users come back. As children attach and detach, the last child's
 * position goes to EndlessScrollHelper, with this fragment as its listener. loadNextPage appends
 * the following page. The fragment is retained, so the adapter and page survive a recreated view.
 */
package net.ralrevo.android.board.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b6.ActivityComponent;
import b6.BaseActivity2;
import b6.FontHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.LinkedHashMap;
import java.util.List;

import n8.SpacingItemDecoration;

import net.ralrevo.android.board.BoardApplication;
import net.ralrevo.android.board.R;
import net.ralrevo.android.board.browser.BrowseContentActivity;

import p5.CharUtils;

import scroll.EndlessScrollHelper;

import x7.FriendsAdapter;

import x8.RxBackend;

import com.squareup.picasso.Picasso;

public final class FriendsFragment extends Fragment implements FriendsAdapter.Listener, EndlessScrollHelper.EndlessScrollListener, RecyclerView.OnChildAttachStateChangeListener {
    private Unbinder unBinder;
    /**
     * Index of the last page loaded successfully; set to 0 by the first load.
     */
    private int page;
    private final EndlessScrollHelper endlessScrollHelper = new EndlessScrollHelper(this);

    public Picasso picasso;

    public RxBackend rxBackend;

    @BindView(R.id.friends_fragment_empty_list_hint)
    public LinearLayout emptyListHint;

    @BindView(R.id.friends_fragment_empty_list_hint_headline)
    public TextView emptyListHeadline;

    @BindView(R.id.friends_fragment_empty_list_hint_text)
    public TextView emptyListText;

    @BindView(R.id.friends_fragment_list)
    public RecyclerView friendsList;

    public final LinkedHashMap cache;
    private FriendsAdapter friendsAdapter;

    /**
     * Created lazily and kept in the retained fragment. It needs picasso, which onAttach injects
     * before onCreateView asks for the adapter.
     */
    public final FriendsAdapter getFriendsAdapter() {
        if (friendsAdapter == null) {
            friendsAdapter = new FriendsAdapter(picasso, this);
        }
        FriendsAdapter adapter = this.friendsAdapter;
        CharUtils.checkNotNull(adapter);
        return adapter;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CharUtils.checkNotNullParameter(inflater, "inflater");
        View rootView = inflater.inflate(R.layout.friends_fragment, container, false);
        this.unBinder = ButterKnife.bind(this, rootView);
        FontHelper.applyFont(FontHelper.FontWeight.bold, this.emptyListHeadline);
        FontHelper.applyFont(FontHelper.FontWeight.regular, this.emptyListText);
        Context context = rootView.getContext();
        RecyclerView recyclerView = this.getFriendsList();
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        CharUtils.checkNotNullExpressionValue(context, "context");
        recyclerView.addItemDecoration(new SpacingItemDecoration(context, R.dimen.board_app_default_outer_spacing));
        recyclerView.addOnChildAttachStateChangeListener(this);
        // Setting the same adapter again on a rebuilt view shows items already loaded without a
        // new request.
        recyclerView.setAdapter(this.getFriendsAdapter());
        return rootView;
    }

    public void onDestroyView() {
        Unbinder unBinder = this.unBinder;
        if (unBinder != null) {
            // Clearing the adapter before unbinding unregisters the retained adapter from the
            // RecyclerView that is about to be discarded.
            getFriendsList().setAdapter(null);
            unBinder.unbind();
        }

        super.onDestroyView();
        this.cache.clear();
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        CharUtils.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        final FriendsAdapter adapter = this.getFriendsAdapter();
        // The first page is requested only when the adapter is empty. A retained adapter that
        // already holds users skips the request.
        if (adapter.getItemCount() <= 0) {
            View emptyListHint = this.emptyListHint;
            if (emptyListHint == null) {
                CharUtils.throwUninitializedPropertyAccessException("emptyListHint");
                throw null;
            }

            emptyListHint.setVisibility(View.VISIBLE);
            RxBackend rxBackend = this.rxBackend;
            if (rxBackend == null) {
                CharUtils.throwUninitializedPropertyAccessException("rxBackend");
                throw null;
            }

            rxBackend.loadUsers(0, new RxBackend.ListCallback() {
                public void onSuccess(Object result) {
                    List userDisplayObjects = (List) result;
                    CharUtils.checkNotNullParameter(userDisplayObjects, "userDisplayObjects");
                    // With an empty result the hint stays visible and the adapter receives the
                    // empty list.
                    if (!userDisplayObjects.isEmpty()) {
                        View emptyListHint = FriendsFragment.this.emptyListHint;
                        // The view may have been destroyed and unbound before the response
                        // arrives, leaving this field null.
                        if (emptyListHint != null) {
                            emptyListHint.setVisibility(View.GONE);
                        }
                    }

                    // Resetting the page and the scroll helper makes the next paging request ask
                    // for page 1.
                    FriendsFragment.setPage(FriendsFragment.this, 0);
                    FriendsFragment.getEndlessScrollHelper(FriendsFragment.this).reset();
                    // Uses the adapter captured in onViewCreated; setItems replaces the list
                    // rather than appending.
                    adapter.setItems(userDisplayObjects);
                }
            });
        }
    }

    public FriendsFragment() {
        this.cache = new LinkedHashMap();
        // Retaining the instance keeps page, the adapter and injected fields across configuration
        // changes.
        this.setRetainInstance(true);
    }

    /**
     * Static accessors used by the anonymous callbacks to reach private state.
     */
    public static final EndlessScrollHelper getEndlessScrollHelper(FriendsFragment fragment) {
        return fragment.endlessScrollHelper;
    }

    public static final void setPage(FriendsFragment fragment, int page) {
        fragment.page = page;
    }

    /**
     * Opens the link in BrowseContentActivity. When the fragment has no context, the click does
     * nothing.
     */
    public void onLinkClicked(String fullUrl) {
        Context context = this.getContext();
        if (context != null) {
            Intent intent = new Intent(context, BrowseContentActivity.class);
            intent.putExtra("completeUrl", fullUrl);
            this.startActivity(intent);
        }

    }

    public final RecyclerView getFriendsList() {
        RecyclerView friendsList = this.friendsList;
        if (friendsList != null) {
            return friendsList;
        } else {
            CharUtils.throwUninitializedPropertyAccessException("friendsList");
            throw null;
        }
    }

    public final void checkEndlessScroll(View v) {
        RecyclerView.Adapter adapter = this.getFriendsList().getAdapter();
        if (adapter != null) {
            // getChildAdapterPosition returns -1 for a view with no adapter position, and the
            // check below skips it.
            int position = getFriendsList().getChildAdapterPosition(v);
            if (position >= 0) {
                this.endlessScrollHelper.checkPosition(position, adapter.getItemCount());
            }
        }

    }

    public void onAttach(Context context) {
        CharUtils.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // Injection happens only for a BaseActivity2 host. Under any other host, picasso and
        // rxBackend stay null.
        if (context instanceof BaseActivity2) {
            ActivityComponent activityComponent = ((BaseActivity2) context).getActivityComponent();
            BoardApplication.createFragmentComponent(activityComponent, this).inject(this);
        }

    }

    public void loadNextPage() {
        // After page 0, this asks for page 1. page advances only inside onSuccess.
        final int nextPage = this.page + 1;
        RxBackend rxBackend = this.rxBackend;
        if (rxBackend != null) {
            rxBackend.loadUsers(nextPage, new RxBackend.ListCallback() {
                public void onSuccess(Object result) {
                    List userDisplayObjects = (List) result;
                    CharUtils.checkNotNullParameter(userDisplayObjects, "userDisplayObjects");
                    FriendsFragment.setPage(FriendsFragment.this, nextPage);
                    // Appends instead of replacing, so earlier pages stay in the list.
                    FriendsFragment.this.getFriendsAdapter().appendItems(userDisplayObjects);
                }
            });
        } else {
            CharUtils.throwUninitializedPropertyAccessException("rxBackend");
            throw null;
        }
    }

    public void onChildViewDetachedFromWindow(View view) {
        CharUtils.checkNotNullParameter(view, "view");
        int childCount = this.getFriendsList().getChildCount();
        if (childCount > 0) {
            // Takes the view at the last child index, e.g. index 6 of 7 children, whatever view
            // was detached.
            View firstChild = this.getFriendsList().getChildAt(childCount - 1);
            if (firstChild != null) {
                this.checkEndlessScroll(firstChild);
            }
        }

    }

    public void onChildViewAttachedToWindow(View view) {
        CharUtils.checkNotNullParameter(view, "view");
        int childCount = this.getFriendsList().getChildCount();
        // Checks only when the attached view's layout position equals the last child index. With
        // five children, the one at position 4 qualifies.
        if (getFriendsList().getChildLayoutPosition(view) == childCount - 1) {
            this.checkEndlessScroll(view);
        }

    }
}
