/*
 * Runs the screen for one forum thread. It reads the thread id and metadata from the launching
 * intent, then loads either the board info or the whole thread through the injected repository.
 * Results arrive through the static onThreadDisplayLoaded and onBoardInfoLoaded helpers and are
 * merged into the shared ViewThreadMetadata. updateViews then pushes that metadata to the menu
 * controller, the quick reply fragment and the thread fragment. The options menu drives
 * favourites, bookmarks in the local database, sharing, moderation and a multi-quote selection
 * mode. Child screens started with request codes 20, 60 and 61 trigger the matching reloads in
 * onActivityResult.
 */
package net.ralrevo.android.board.thread;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import b6.ActivityComponent;
import b6.BaseActivity2;
import b6.EnvironmentConfiguration;

import butterknife.ButterKnife;

import com.google.android.gms.analytics.HitBuilders;
import com.j256.ormlite.dao.Dao;

import g7.ContentType;

import i8.FavouriteCallback;
import i8.ThreadBoardCallback;
import i8.ThreadDisplayCallback;
import i8.ThreadEntryPoint;
import i8.ThreadHost;
import i8.ThreadMenuController;
import i8.ViewThreadMetadata;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;

import javax.inject.Inject;

import net.ralrevo.android.board.BoardApplication;
import net.ralrevo.android.board.BoardOverviewActivity;
import net.ralrevo.android.board.R;
import net.ralrevo.android.board.browser.BrowseContentActivity;
import net.ralrevo.android.board.database.entities.BookmarkThreadEntry;
import net.ralrevo.android.board.drawer.MTNavigationDrawer;
import net.ralrevo.android.board.editor.post.EditPostActivity;
import net.ralrevo.android.board.moderation.ThreadModerationActivity;
import net.ralrevo.android.board.quickpost.QuickpostActivity;
import net.ralrevo.android.board.thread.reply.QuickReplyFragment;

import links.LinkUtils;
import d4.FragmentFactory;
import f.ActionRunnable;
import ja.Logger;
import r7.BoardInfo;
import r7.ThreadDisplayObject;
import t6.DatabaseManager;
import t7.HistoryReportingFragment;
import t8.FragmentReference;
import w8.ThreadPagerAdapter;
import x8.RxBackend;

public class ViewThreadActivity extends BaseActivity2
        implements ThreadHost, ActionModeCallbacks.Listener
{
	public static final int UNSET_VALUE  = 0;

	@Inject
	public RxBackend         threadRepository;

	@Inject
	public EnvironmentConfiguration preferences;

	@Inject
	public DatabaseManager database;

	@Inject
	public MTNavigationDrawer navigationDrawer;

	private ActivityComponent component;
	private ViewThreadViewHolder viewThreadViewHolder;
	private Handler handler;
	private ThreadEntryPoint initialEntryPoint;
	private ThreadMenuController menuController;
	private ThreadPagerAdapter pagerAdapter;
	/**
	 * Comes from the "threadId" extra, and onCreate finishes the activity when it is negative. It
	 * keys thread loads, favourites and bookmark rows.
	 */
	private int  threadId;
	/**
	 * Restored in onCreate from the intent or saved state, then updated by both load callbacks;
	 * the menu, quick reply, header and share link all read this one instance.
	 */
	private final ViewThreadMetadata viewThreadMetadata = new ViewThreadMetadata();
	/**
	 * Each reference resolves its fragment lazily on first get, by container id or through a
	 * factory.
	 */
	private final FragmentReference<ThreadDisplayFragment> threadDisplayFragment     = new FragmentReference<>();
	private final FragmentReference<QuickReplyFragment>    quickReplyFragment        = new FragmentReference<>();
	private final FragmentReference<HistoryReportingFragment> threadHistoryReportingFragment = new FragmentReference<>();
	/**
	 * Stays null until the first full thread load, and bookmarking is skipped while it is null.
	 */
	private ThreadDisplayObject threadDisplayObject;
	/**
	 * While true, togglePagerVisibility will not reopen the pager, and sliding the drawer clears
	 * the post selection.
	 */
	private boolean contextualActionModeActive;
	/**
	 * Decides which menu resource onCreateOptionsMenu inflates, so each change is followed by
	 * invalidateOptionsMenu.
	 */
	private boolean multiSelection = false;

	/**
	 * There is no null check, so this assumes onCreateOptionsMenu has already created
	 * menuController.
	 */
	public static void updateMenuState(ViewThreadActivity activity) {
		activity.menuController.updateBookmarkState();
	}

	/**
	 * Runs 300 ms after a bookmark is deleted so the bookmark icon reflects the removed row, and
	 * it has the same menuController precondition as updateMenuState.
	 */
	public static void resetMenuState(ViewThreadActivity activity) {
		activity.menuController.updateBookmarkState();
	}

	/**
	 * Stores the object before updating the views so the bookmark action can use it, then merges
	 * it with the intent into the metadata, refreshes every view and records the visit in the
	 * history fragment.
	 */
	public static void onThreadDisplayLoaded(ViewThreadActivity activity, ThreadDisplayObject threadDisplayObject)
	{
		activity.threadDisplayObject = threadDisplayObject;
		activity.viewThreadMetadata.applyDisplayObject(threadDisplayObject, activity.getIntent());
		activity.updateViews();
		activity.getHistoryReportingFragment().reportThread(threadDisplayObject);
	}

	/**
	 * On this path only the board info is fetched. Rebinding the adapter lets the list pick up the
	 * merged board details.
	 */
	public static void onBoardInfoLoaded(ViewThreadActivity activity, BoardInfo boardInfo)
	{
		activity.viewThreadMetadata.applyBoardInfo(boardInfo, activity.getIntent());
		activity.getThreadFragment().rebindAdapter();
	}

	/**
	 * Besides reloading posts at the current position, it asks the repository for the thread
	 * again, so metadata such as favourite state and role is refreshed too.
	 */
	@Override
	public final void onRefresh(boolean reloadMenu)
	{
		if (menuController != null) {
			if (reloadMenu) {
				menuController.updateItems();
			} else {
				menuController.updateItems();
			}
		}
		getThreadFragment().reloadAtCurrentPost();
		threadRepository.loadThread(threadId, new ThreadDisplayCallback(this));
	}

	/**
	 * Logged-out users get a login prompt and nothing else. When menuController is still null, no
	 * request is sent at all. The menu is switched before the request, and the callback receives
	 * both the controller and the intended state.
	 */
	public final void updateFavourite(boolean favourite)
	{
		if (isLoggedIn()) {
			if (menuController != null) {
				menuController.setFavourite(favourite);
				final FavouriteCallback callback = new FavouriteCallback(menuController, favourite);
				if (favourite) {
					threadRepository.addFavourite(ContentType.threads, threadId, callback);
				} else {
					threadRepository.removeFavourite(ContentType.threads, threadId, callback);
				}
			}
		} else {
			requestLogin();
		}
	}

	/**
	 * Called from onPostCreate and after each thread load. It works with or without a menu, but it
	 * always touches the quick reply and thread fragments.
	 */
	public final void updateViews()
	{
		if (menuController != null) {
			menuController.setFavourite(viewThreadMetadata.isFavourite());
			menuController.setUserRole(viewThreadMetadata.getUserRole());
			menuController.updateItems();
			menuController.updateBookmarkState();
		}
		quickReplyFragment.get(this, R.id.thread_view_quick_reply_fragment).applyViewThreadMetadata(viewThreadMetadata);
		getThreadFragment().rebindAdapter();
	}

	@Override
	public final void updatePageTitle(int currentPage, int pageCount)
	{
		// currentPage is zero based and is shown plus one. For example, currentPage 2 and
		// pageCount 5 give 3 and 5, while currentPage -1 and pageCount -1 are clamped to 1 and 0.
		String title = getString(R.string.view_thread_list_item_post_page, Math.max(currentPage+1, 1), Math.max(pageCount, 0));
		getViewHolder().setToolbarTitle(title);
		// The adapter is created lazily here, in togglePagerVisibility and in onCreate, because
		// any of them can run first.
		if (pagerAdapter == null)
			pagerAdapter = new ThreadPagerAdapter(this);
		pagerAdapter.setPageRange(currentPage, pageCount);
	}

	/**
	 * When logged out it only asks for login and leaves the mode unchanged. Each call clears the
	 * selection, then optionally seeds it with selectedPost. It hides the toolbar and the quick
	 * reply while selecting, and invalidateOptionsMenu swaps to the selection menu.
	 */
	public final void setMultiSelection(boolean start, @Nullable Integer selectedPost)
	{
		if (isLoggedIn()) {
			multiSelection = start;

			if (start) {
				getTrackingHandler().track(new HitBuilders.EventBuilder()
						.setCategory("MultiQuote")
						.setAction("Initiate"));
				getActionModeController().start();
			} else {
				getActionModeController().finish(null);
			}

			ThreadDisplayFragment fragment = getThreadFragment();
			fragment.getThreadAdapter().getSelectedItems().clear();
			if (selectedPost != null) {
				fragment.getThreadAdapter().getSelectedItems().add(fragment.getThreadAdapter().findPost(selectedPost));
			}
			fragment.rebindAdapter();
			getViewHolder().setToolbarVisible(!start);
			quickReplyFragment.get(this, R.id.thread_view_quick_reply_fragment).refreshQuickReply(!start);

			invalidateOptionsMenu();
		} else {
			requestLogin();
		}
	}

	/**
	 * If the page list is showing it is hidden. Otherwise it is shown only when there is more than
	 * one page and no contextual action mode, so a single-page thread never opens it.
	 */
	public final void togglePagerVisibility()
	{
		boolean visible = getViewHolder().threadRecyclerView.getVisibility() == View.VISIBLE;

		if (!visible) {
			if (pagerAdapter == null)
				pagerAdapter = new ThreadPagerAdapter(this);
			if(pagerAdapter.getItemCount()>1&&!contextualActionModeActive) {
				getThreadFragment().rebindList();
				getViewHolder().refreshView();
			}
		} else {
			getViewHolder().suspendView();
		}
	}

	/**
	 * The entry point is computed once and cached. The extras it reads are removed, so a later
	 * read of the same intent does not jump again. Priority is first post, then post id, then page
	 * id. Anything else falls back to the same entry point the jump-to-last-post menu action uses.
	 */
	@NonNull
	@Override
	public final ThreadEntryPoint getInitialEntryPoint()
	{
		if (initialEntryPoint == null) {
			Intent intent = getIntent();
			if (intent.getBooleanExtra("thread.jumpToFirstPost", false)) {
				intent.removeExtra("thread.jumpToFirstPost");
				initialEntryPoint = new ThreadEntryPoint(-1, -1, true, false);
			} else {
				if (intent.hasExtra("thread.postJumpId")) {
					int postJumpId = intent.getIntExtra("thread.postJumpId", -1);
					// The post jump extra is removed even when its value is negative, in which
					// case the default entry point below is used.
					intent.removeExtra("thread.postJumpId");
					if (postJumpId >= 0) {
						initialEntryPoint = new ThreadEntryPoint(-1, postJumpId, false, false);
					}
				} else {
					int pageJumpId = intent.getIntExtra("thread.pageJumpId", -1);
					if (pageJumpId >= 0) {
						intent.removeExtra("thread.pageJumpId");
						initialEntryPoint = new ThreadEntryPoint(pageJumpId, -1, false, false);
					}
				}
				if (initialEntryPoint == null) {
					initialEntryPoint = new ThreadEntryPoint(-1, -1, false, true);
				}
			}
		}

		return initialEntryPoint;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Code 20 is the quick post screen: the draft is cleared and the list moves to the end,
		// where the new post appears. Code 60 is the edit screen and code 61 is moderation, which
		// also reloads metadata. Results other than RESULT_OK are ignored.
		if (requestCode == 20 && resultCode == RESULT_OK) {
			quickReplyFragment.get(this, R.id.thread_view_quick_reply_fragment).resetQuickReplyText();
			getThreadFragment().setEntryPointAndReload(new ThreadEntryPoint(-1, -1, false, true));
		} else if (requestCode == 60 && resultCode == RESULT_OK) {
			getThreadFragment().reloadAtCurrentPost();
		} else if (requestCode == 61 && resultCode == RESULT_OK) {
			threadRepository.loadThread(threadId, new ThreadDisplayCallback(this));
			getThreadFragment().reloadAtCurrentPost();
		}
	}

	@Override
	public final void onBackPressed()
	{
		// The back key first closes the drawer, then hides a visible page list, and only then
		// leaves the screen.
		if (!closeDrawer()) {
			boolean visible = getViewHolder().threadRecyclerView.getVisibility() == View.VISIBLE;
			if (visible) {
				getViewHolder().suspendView();
			} else {
				super.onBackPressed();
			}
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		threadId = getIntent().getIntExtra("threadId", -1);
		handler = new Handler();
		// A missing threadId extra yields -1, so the activity closes without loading anything.
		if (threadId < 0) {
			finish();
		} else {
			setResult(RESULT_OK);

			Intent intent = getIntent();
			viewThreadMetadata.restore(intent, savedInstanceState);

			// Injection has to happen before threadRepository, database or navigationDrawer are
			// used below.
			getComponent().inject(this);

			final String boardId = viewThreadMetadata.getBoardId();

			boolean missing = false;
			// All eleven keys must be present, and the first missing one ends the scan.
			String[] extraKeys = { "thread.allocatedVehicles", "threadTitle", "threadIsFavourite", "firstPostId"
					, "threadAuthorId", "thread.numberOfReplies"
					, "thread.open", "thread.writable"
					, "thread.canonicalUrl", "thread.parentBoardId", "thread.userRole"
			};
			for(String key : extraKeys) {
				if (!intent.hasExtra(key)) {
					missing = true;
					break;
				}
			}

			// With complete thread metadata in the intent only the board info has to be loaded
			if (!missing&&boardId!=null) {
				threadRepository.loadBoard(boardId, new ThreadBoardCallback(this));
			} else {
				threadRepository.loadThread(threadId,
						new ThreadDisplayCallback(this));
			}

			// The layout must exist before ButterKnife.bind looks up views in it.
			navigationDrawer.inflateLayout(R.layout.thread_view);

			ViewThreadViewHolder viewHolder = getViewHolder();
			ButterKnife.bind(this);

			if (pagerAdapter == null)
				pagerAdapter = new ThreadPagerAdapter(this);
			viewHolder.threadRecyclerView.setAdapter(pagerAdapter);
		}
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu)
	{
		// Clearing first keeps the selection menu and the normal menu from stacking when
		// invalidateOptionsMenu switches between them.
		menu.clear();

		MenuInflater menuInflater = getMenuInflater();
		if (multiSelection) {
			menuInflater.inflate(R.menu.thread_view_selection, menu);
		} else {
			menuInflater.inflate(R.menu.thread_view, menu);

			// The controller is built from the first normal menu with the current favourite state
			// and role. Later rebuilds refresh it instead, and the selection menu leaves it
			// untouched.
			if (menuController == null) {
				menuController = new ThreadMenuController(database, menu, viewThreadMetadata.isFavourite(), threadId);
				menuController.setUserRole(viewThreadMetadata.getUserRole());
			} else {
				menuController.refreshMenu();
				menuController.updateItems();
				menuController.updateBookmarkState();
			}
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item)
	{
		boolean handled = false;
		int itemId = item.getItemId();
		// Home is always consumed here, and it cancels multi-quote when that mode is active.
		if (itemId == android.R.id.home) {
			if (multiSelection) {
				getTrackingHandler().track(new HitBuilders.EventBuilder()
						.setCategory("MultiQuote")
						.setAction("Cancelled"));
				setMultiSelection(false, null);
			}
			handled = true;
		} else if (itemId == R.id.thread_view_add_favourite_action) {
			getTrackingHandler().track(new HitBuilders.EventBuilder()
					.setCategory("Favorites")
					.setAction("Add")
					.setLabel("thread"));

			updateFavourite(true);
			handled = true;
		} else if (itemId == R.id.thread_view_remove_favourite_action) {
			getTrackingHandler().track(new HitBuilders.EventBuilder()
					.setCategory("Favorites")
					.setAction("Delete")
					.setLabel("thread"));

			updateFavourite(false);
			handled = true;
		} else if (itemId == R.id.thread_view_open_in_web_action) {
			int postId = getThreadFragment().getCurrentPost();
			// Nothing opens when the fragment reports no current post, meaning a negative id.
			if (postId >= 0) {
				Intent browserIntent = new Intent(this, BrowseContentActivity.class);
				browserIntent.putExtra("menuParentClass", BoardOverviewActivity.class);
				browserIntent.putExtra("suppressNativeViews", true);
				browserIntent.putExtra("postId", postId);
				browserIntent.putExtra("anonymousContent", !isLoggedIn());
				startActivity(browserIntent);
			}
			handled = true;
		} else if (itemId == R.id.thread_view_share_action) {
			shareThread(null);
			handled = true;
		} else if (itemId == R.id.thread_view_reload_action) {
			getThreadFragment().reloadAtCurrentPost();
			handled = true;
		}  else if (itemId == R.id.thread_view_thread_jump_to_last_post_action) {
			getThreadFragment().setEntryPointAndReload(new ThreadEntryPoint(-1, -1, false, true));
			handled = true;
		} else if (itemId == R.id.thread_view_mod_thread_action) {
			Intent intent = new Intent(this, ThreadModerationActivity.class);
			intent.putExtra("extras.ThreadId", threadId);
			intent.putExtra("extras.BoardId", viewThreadMetadata.getBoardId());
			intent.putExtra("extras.UserRole", viewThreadMetadata.getUserRole().name());
			startActivityForResult(intent, 61);
		} else if (itemId == R.id.thread_view_bookmark_add_action) {
			if (isLoggedIn()) {
				// A bookmark needs a loaded thread object for its title, author, excerpt and
				// counts. Before the first load, the tap does nothing apart from being consumed.
				if (threadDisplayObject != null) {
					Dao<BookmarkThreadEntry, Integer> dao = database.getHelper().getBookmarksThreadDao();

					BookmarkThreadEntry bookmarkThreadEntry = new BookmarkThreadEntry();
					bookmarkThreadEntry.setThreadId(threadId);
					bookmarkThreadEntry.setPostId(threadDisplayObject.getFirstPostId());
					bookmarkThreadEntry.setTitle(threadDisplayObject.getTitle());
					bookmarkThreadEntry.setAuthorName(threadDisplayObject.getAuthorName());
					bookmarkThreadEntry.setAuthorAvatarUrl(threadDisplayObject.getAuthorAvatarUrl());
					bookmarkThreadEntry.setNumberOfReplies(threadDisplayObject.getNumberOfReplies());
					bookmarkThreadEntry.setCreated(threadDisplayObject.getCreated());
					bookmarkThreadEntry.setExcerpt(threadDisplayObject.getExcerpt());

					try {
						// createIfNotExists keeps a repeated tap from adding a second row.
						// Tracking and the delayed menu update only run when the insert does not
						// throw.
						dao.createIfNotExists(bookmarkThreadEntry);
						getTrackingHandler().track(new HitBuilders.EventBuilder()
								.setCategory("Bookmarks")
								.setAction("add")
								.setLabel("thread"));
						handler.postDelayed(new ActionRunnable(this, 6), 300L);
					} catch (SQLException e) {
						Logger.error(e, "Failed to add bookmark entry in database (%d)", e.getErrorCode());
					}
				}
			} else {
				requestLogin();
			}
			handled = true;
		} else if (itemId == R.id.thread_view_bookmark_remove_action) {
			if (isLoggedIn()) {
				Dao<BookmarkThreadEntry, Integer> dao = database.getHelper().getBookmarksThreadDao();

				try {
					// Bookmark rows are deleted by their id, which here is the thread id.
					dao.deleteById(threadId);
					getTrackingHandler().track(new HitBuilders.EventBuilder()
							.setCategory("Bookmarks")
							.setAction("delete")
							.setLabel("thread"));
					handler.postDelayed(() -> resetMenuState(this), 300L);
				} catch (SQLException e) {
					Logger.error(e, "Failed to remove bookmark entry from database (%d)", e.getErrorCode());
				}
			} else {
				requestLogin();
			}
			handled = true;
		} else if (itemId == R.id.thread_view_multi_quote) {
			setMultiSelection(true, null);
			handled = true;
		} else if (itemId == R.id.thread_view_selection_done) {
			ThreadAdapter adapter = getThreadFragment().getThreadAdapter();

			// The set drops duplicate post ids, and selected items whose post cannot be found are
			// skipped.
			HashSet<Integer> postIds = new HashSet<>();
			for(Integer id: adapter.getSelectedItems()) {
				if (adapter.findSelectedPost(id)!=null) {
					postIds.add(adapter.findSelectedPost(id).getPostId());
				}
			}
			// With no usable posts the action counts as a cancel and no post screen opens, but
			// selection mode is left in both cases.
			if (postIds.size()>0) {
				getTrackingHandler().track(new HitBuilders.EventBuilder()
						.setCategory("MultiQuote")
						.setAction("Done"));
				startQuickPost(null, null, postIds);
			} else {
				getTrackingHandler().track(new HitBuilders.EventBuilder()
						.setCategory("MultiQuote")
						.setAction("Cancelled"));
			}

			setMultiSelection(false, null);
			handled = true;
		}

		// Returns true when this method or the superclass handled the item.
		if (!handled && !super.onOptionsItemSelected(item)) {
			return false;
		}
		return true;
	}

	@Override
	public final void onDrawerSlide(View view, float offset)
	{
		if (contextualActionModeActive) {
			getThreadFragment().getThreadAdapter().clearSelection();
		}
	}

	@Override
	public final MTNavigationDrawer getNavigationDrawer()
	{
		return navigationDrawer;
	}

	/**
	 * Uses request code 60, so onActivityResult reloads at the current post after a successful
	 * edit.
	 */
	public final void openEditPost(int postId)
	{
		Intent intent = new Intent(this, EditPostActivity.class);
		intent.putExtra("menuParentClass", navigationDrawer.getMenuParentClass());
		intent.putExtra("postId", postId);
		startActivityForResult(intent, 60);
	}

	/**
	 * Also passed to createActivityComponent in getComponent.
	 */
	public Class<? extends Activity> getParentActivityClass()
	{
		return BoardOverviewActivity.class;
	}

	@NonNull
	public final ThreadDisplayFragment getThreadFragment()
	{
		return threadDisplayFragment.get(this, R.id.view_thread_fragment);
	}

	/**
	 * The factory is used only when no fragment exists yet in the reference.
	 */
	@NonNull
	public final HistoryReportingFragment getHistoryReportingFragment()
	{
		return (HistoryReportingFragment) threadHistoryReportingFragment.getOrCreate(this, new FragmentFactory<HistoryReportingFragment>() {
			@Override
			public HistoryReportingFragment newInstance()
			{
				return new ThreadHistoryReportingFragment();
			}
		});
	}

	@NonNull
	public final ViewThreadViewHolder getViewHolder()
	{
		if (viewThreadViewHolder == null) {
			viewThreadViewHolder = new ViewThreadViewHolder(this);
		}
		return viewThreadViewHolder;
	}

	/**
	 * Each optional extra is added only when non-null or non-empty. The raw set is copied into an
	 * ArrayList, so its elements must be Integer for putIntegerArrayListExtra. Request code 20
	 * makes onActivityResult clear the draft and jump to the end.
	 */
	public final void startQuickPost(Integer quotePostId, String initialContent, HashSet posts)
	{
		Intent intent = new Intent(this, QuickpostActivity.class);
		intent.putExtra("threadId", threadId);

		Class<?> menuParentClass = navigationDrawer.getMenuParentClass();
		if (menuParentClass != null) {
			intent.putExtra("menuParentClass", menuParentClass);
		}
		if (quotePostId != null) {
			intent.putExtra("quotePostId", quotePostId);
		}
		if (initialContent != null) {
			intent.putExtra("initialContent", initialContent);
		}
		if (posts!=null&&posts.size()>0) {
			ArrayList<Integer> postIds = new ArrayList<>(posts);
			intent.putIntegerArrayListExtra("quotePostIds", postIds);
		}
		startActivityForResult(intent, 20);
	}

	/**
	 * Created on first use, in onCreate, and cached so injection and later calls share one
	 * component.
	 */
	@Override
	public final ActivityComponent getComponent()
	{
		if (component == null) {
			component = BoardApplication.createActivityComponent(this, getParentActivityClass());
		}
		return component;
	}

	public final boolean isMultiSelection() {
		return multiSelection;
	}

	@Override
	public final boolean isNavigationEnabled() {
		return true;
	}

	/**
	 * Logged in with a writable thread opens a quote post. Logged out on a thread that requires
	 * login opens the login prompt. Both other cases, logged in but not writable, or logged out
	 * without a login requirement, show the closed-thread toast.
	 */
	public final void quotePost(int postId)
	{
		if (isLoggedIn()) {
			if (viewThreadMetadata.isWritable()) {
				startQuickPost(postId, null, null);
				return;
			}
		} else if (viewThreadMetadata.isLoginRequired()) {
			requestLogin();
			return;
		}
		Toast.makeText(this, R.string.view_thread_error_thread_closed, Toast.LENGTH_LONG).show();
	}

	@Override
	public final ViewThreadMetadata getViewThreadMetadata() {
		return viewThreadMetadata;
	}

	/**
	 * Follows the same login and writability rules as quotePost. It prefers quote text built for
	 * the page, and when buildQuote returns null it falls back to quoting by post id.
	 */
	public final void quotePostWithContent(int page, int postId) {
		if (isLoggedIn()) {
			if (viewThreadMetadata.isWritable()) {
				String content = getThreadFragment().buildQuote(page);
				if (content!=null) {
					startQuickPost(null, content, null);
				} else {
					startQuickPost(postId, null, null);
				}
				return;
			}
		} else if (viewThreadMetadata.isLoginRequired()) {
			requestLogin();
			return;
		}
		Toast.makeText(this, R.string.view_thread_error_thread_closed, Toast.LENGTH_LONG).show();
	}

	/**
	 * Only activation touches the view holder, by resuming the view; deactivation just clears the
	 * flag.
	 */
	public final void setContextualActionModeActive(boolean active) {
		contextualActionModeActive = active;
		ViewThreadViewHolder viewHolder = getViewHolder();
		if (active) {
			viewHolder.resumeView();
		}
	}

	@Override
	public final int getThreadId() {
		return threadId;
	}

	public final void shareThread(Integer postId)
	{
		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		final String dialogTitle = getString(R.string.browse_activities_share);
		sendIntent.putExtra(Intent.EXTRA_TITLE, dialogTitle);

		// An explicit postId wins. Otherwise the current post is used only when it is greater than
		// zero, so 0 or -1 produce a link without a post.
		Integer linkPostId;
		if (postId != null) {
			linkPostId = postId;
		} else {
			int currentPost = getThreadFragment().getCurrentPost();
			linkPostId = currentPost > 0 ? Integer.valueOf(currentPost) : null;
		}

		String url;
		String canonicalUrl = viewThreadMetadata.getCanonicalUrl();
		int page = getThreadFragment().getCurrentPage();

		// The canonical URL from the metadata is preferred; otherwise the link is built from
		// preferences, thread id, post and page.
		if (canonicalUrl != null) {
			url = LinkUtils.buildCanonicalLink(page, postId, canonicalUrl);
		} else {
			url = LinkUtils.buildThreadLink(preferences, linkPostId, threadId, null, page);
		}

		sendIntent.putExtra(Intent.EXTRA_TEXT, url);
		startActivity(Intent.createChooser(sendIntent, dialogTitle));
	}

	/**
	 * Fills menu, quick reply and list from the restored metadata once creation is complete,
	 * before any load callback arrives.
	 */
	@Override
	public final void onPostCreate(Bundle savedInstanceState)
	{
		super.onPostCreate(savedInstanceState);
		updateViews();
	}
}
