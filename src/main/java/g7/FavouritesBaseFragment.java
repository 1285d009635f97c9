/*
 * One favourites tab, whose content type travels in the fragment arguments. The rows are reloaded
 * each time the fragment resumes, on swipe-to-refresh and on refresh(). The presenter reports back
 * through onFavouritesLoaded or onFavouritesFailed, which stop the spinner, fill the adapter and
 * show the empty or error hint. A tap opens its row; a long press stores the row's position for
 * the context menu, whose choices open or remove it.
 */
package g7;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import b6.BaseActivity2;

import h7.BlogListItem;

import java.util.List;

import net.ralrevo.android.board.BoardApplication;
import net.ralrevo.android.board.BrowseBlogActivity;
import net.ralrevo.android.board.R;
import net.ralrevo.android.board.favourites.FavouritesFragmentViewHolder;
import net.ralrevo.android.board.favourites.stack.FavouritesBoardContentActivity;
import net.ralrevo.android.board.favourites.stack.FavouritesViewThreadActivity;

import r6.IntentKeys;

import threads.FavouritesThreadDisplayObject;

import ui.OnPositionClickListener;

import x8.RxBackend;

import z8.TimeFormatter;

/**
 * One tab of the favourites screen: the followed threads, boards or blogs ("contentType"), opened
 * on a tap (threads at their first unread post), removed or opened otherwise from the context menu.
 */
public class FavouritesBaseFragment extends Fragment implements TabFragment, SwipeRefreshLayout.OnRefreshListener,
        OnPositionClickListener, FavouritesPresenter.Listener {
    /** The request code the favourites screen reloads on. */
    public static final int REQUEST_OPEN = 30;
    private static final String ARGUMENT_TYPE = "contentType";

    /**
     * Filled by the inject call in onAttach; getPresenter must not run before that, because the
     * presenter keeps the backend it is given.
     */
    public RxBackend rxBackend;
    public com.squareup.picasso.Picasso picasso;
    private FavouritesPresenter presenter;
    private final FavouritesListController listController = new FavouritesListController();
    private FavouritesAdapter adapter;
    private FavouritesFragmentViewHolder viewHolder;
    /**
     * Stays -1 until a long press; adapter.getItem(-1) gives null, so a context-menu choice before
     * any long press falls through to super.
     */
    private int contextMenuPosition = -1;

    public static FavouritesBaseFragment newInstance(ContentType type) {
        FavouritesBaseFragment fragment = new FavouritesBaseFragment();
        Bundle arguments = new Bundle();
        arguments.putString(ARGUMENT_TYPE, type.name());
        fragment.setArguments(arguments);
        return fragment;
    }

    public ContentType getContentType() {
        // Inverse of newInstance, which stores type.name(); requireArguments throws when the
        // fragment was made without arguments.
        return ContentType.valueOf(requireArguments().getString(ARGUMENT_TYPE));
    }

    public FavouritesPresenter getPresenter() {
        // Made lazily so that it is built only after onAttach has injected rxBackend.
        if (presenter == null) {
            presenter = new FavouritesPresenter(rxBackend, this);
        }
        return presenter;
    }

    public FavouritesListController getListController() {
        return listController;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must be a BaseActivity2, or the cast fails.
        BoardApplication.createFragmentComponent(((BaseActivity2) context).getActivityComponent(), this).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.favourites_fragment, container, false);
        viewHolder = new FavouritesFragmentViewHolder(this, view);
        adapter = new FavouritesAdapter(getContentType(), picasso, new TimeFormatter(requireContext()), this);
        viewHolder.recyclerView.setAdapter(adapter);
        listController.setSwipeRefreshLayout(viewHolder.swipeRefreshLayout);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        reload();
    }

    @Override
    public void onDestroyView() {
        // Detaching the spinner and clearing viewHolder lets a load that finishes after the view
        // is gone skip its view updates.
        listController.setSwipeRefreshLayout(null);
        viewHolder.unbind();
        viewHolder = null;
        super.onDestroyView();
    }

    @Override
    public void refresh() {
        reload();
    }

    @Override
    public void onRefresh() {
        reload();
    }

    /** Loads the tab's rows anew. */
    public void reload() {
        // When there is no view yet, or no longer one, there is nothing to fill, so no load is
        // started.
        if (getView() == null) {
            return;
        }
        getPresenter().load(getContentType(), null, new RxBackend.Callback<>());
        listController.refresh();
    }

    @Override
    public void onFavouritesLoaded(List<ListItem> items) {
        // The spinner stops before the view check; once the view is gone, the controller holds no
        // layout and this does nothing.
        listController.loaded();
        if (viewHolder != null) {
            adapter.setItems(items);
            showHint(items.isEmpty(), R.string.favourites_empty_headline, R.string.favourites_empty_text);
        }
    }

    @Override
    public void onFavouritesFailed(Exception e) {
        listController.loaded();
        if (viewHolder != null) {
            adapter.setItems(java.util.Collections.emptyList());
            boolean signedIn = ((BaseActivity2) requireActivity()).isLoggedIn();
            // A failure shows a login prompt to signed-out users and an error message to signed-in
            // ones.
            showHint(true, signedIn ? R.string.favourites_error_headline : R.string.favourites_login_headline,
                    signedIn ? R.string.favourites_error_text : R.string.favourites_login_text);
        }
    }

    private void showHint(boolean shown, int headline, int text) {
        viewHolder.emptyListHint.setVisibility(shown ? View.VISIBLE : View.GONE);
        viewHolder.emptyListHintHeadline.setText(headline);
        viewHolder.emptyListHintText.setText(text);
    }

    @Override
    public void onPositionClick(int position, String tag) {
        // The long press arrives before the context menu opens, so the position stored here is the
        // row that onContextItemSelected acts on.
        if (BaseViewHolder.CONTEXT_MENU.equals(tag)) {
            contextMenuPosition = position;
        } else {
            open(adapter.getItem(position), false);
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        ListItem row = adapter != null ? adapter.getItem(contextMenuPosition) : null;
        // Context-menu choices are offered to every fragment of the activity until one returns
        // true, so only the visible, resumed tab handles them. Because the pager resumes only its
        // current page, the other tabs pass the choice on.
        if (row == null || !getUserVisibleHint() || !isResumed()) {
            return super.onContextItemSelected(item);
        }
        if (item.getItemId() == R.id.favourites_context_menu_open) {
            open(row, false);
        } else if (item.getItemId() == R.id.favourites_context_menu_open_alternative) {
            open(row, true);
        } else if (item.getItemId() == R.id.favourites_context_menu_remove) {
            getPresenter().remove(getContentType(), row.getId(), new RxBackend.Callback<Object>() {
                @Override
                public void onSuccess(Object result) {
                    // The list is reloaded only once the server has confirmed the removal.
                    reload();
                }
            });
        } else {
            return super.onContextItemSelected(item);
        }
        return true;
    }

    /** Opens the row: a thread at its first unread post (or with latest at its end), a board, a blog. */
    private void open(ListItem row, boolean latest) {
        Context context = getContext();
        if (row == null || context == null) {
            return;
        }
        Intent intent;
        if (row instanceof FavouritesThreadDisplayObject) {
            FavouritesThreadDisplayObject thread = (FavouritesThreadDisplayObject) row;
            intent = new Intent(context, FavouritesViewThreadActivity.class).putExtra("threadId", thread.getId());
            // A negative first-unread id adds no jump, so the thread opens at its default
            // position; latest skips the jump as well.
            if (!latest && thread.getFirstUnreadPostId() >= 0) {
                intent.putExtra("thread.postJumpId", thread.getFirstUnreadPostId());
            }
        } else if (row instanceof BlogListItem) {
            intent = new Intent(context, BrowseBlogActivity.class).putExtra(IntentKeys.EXTRA_URL, ((BlogListItem) row).getUrl())
                    .putExtra(IntentKeys.EXTRA_TITLE, ((BlogListItem) row).getBlogTitle());
        } else {
            // Any row that is neither a thread nor a blog is taken as a board, and its id is sent
            // as a string.
            intent = new Intent(context, FavouritesBoardContentActivity.class).putExtra("boardId", String.valueOf(row.getId()));
        }
        // Started from the activity, so the result for REQUEST_OPEN goes to the activity rather
        // than to this fragment.
        requireActivity().startActivityForResult(intent, REQUEST_OPEN);
    }
}
