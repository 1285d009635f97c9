/*
 * Shows the posts of one thread in a RecyclerView wrapped in a swipe-to-refresh layout, and loads
 * pages on request through threadLoader, which reports back through onSuccess and onError. Each
 * result goes to ThreadAdapter either through applyThreadData (jump results) or through
 * applyPageResult (pages registered with the PaginationController). The ThreadEntryPoint in
 * threadEntryPoint chooses where the list starts. Scrolls and refresh-indicator changes are posted
 * through handler so they run after the adapter update that triggered them. Tapped links become an
 * in-place reload for the same thread or an Intent for another screen. The visible range sets
 * currentPost and currentPage.
 */
package net.ralrevo.android.board.thread;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.MailTo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import b6.ExceptionLogger;

import i6.TrackingHandler;

import threads.PageNavigationItem;
import threads.PostListener;
import i8.ThreadEntryPoint;
import i8.ThreadHost;
import threads.ThreadPage;
import threads.ThreadPost;
import i8.ViewThreadMetadata;

import downloads.DownloadHelper;

import audio.AudioTracker;

import content.ContentLinkListener;
import content.ThreadService;

import pagination.EndlessScrollHelper;
import pagination.PageLoader;
import pagination.PageLoaderAdapter;
import pagination.PageState;
import pagination.PaginationController;

import x8.RxBackend;

import com.squareup.picasso.Picasso;

import links.LinkUtils;

import ja.Logger;

import intents.NavigationIntents;

import r6.IntentKeys;

import java.util.Collections;
import java.util.List;

import net.ralrevo.android.board.BoardApplication;
import net.ralrevo.android.board.BoardOverviewActivity;
import net.ralrevo.android.board.BrowseBlogActivity;
import net.ralrevo.android.board.BrowseMessagesActivity;
import net.ralrevo.android.board.R;
import net.ralrevo.android.board.audio.AudioPlayerActivity;
import net.ralrevo.android.board.browser.BrowseContentActivity;
import net.ralrevo.android.board.navigation.BoardContentActivity;
import net.ralrevo.android.board.thread.post.PostContextMenuFragment;

public class ThreadDisplayFragment extends Fragment implements ThreadDisplayFragmentViewHolder.VisibleRangeListener,
		SwipeRefreshLayout.OnRefreshListener, EndlessScrollHelper.EndlessScrollListener, RxBackend.AvatarUploadCallback,
		PageLoader, ContentLinkListener, PostListener,
		PostContextMenuFragment.DismissCallback {

	/**
	 * Static scroll helpers take the fragment as a parameter and do nothing once onDestroyView has
	 * nulled the view holder, so runnables that were posted earlier and run late are harmless.
	 */
	public static void scrollToPost(ThreadDisplayFragment threadDisplayFragment, int postId) {
		if (threadDisplayFragment.threadDisplayFragmentViewHolder == null) {
			return;
		}

		ThreadAdapter adapter = threadDisplayFragment.getThreadAdapter();
		// The adapter maps the post id to its list position; post ids and adapter positions are
		// different number spaces.
		int scrollPosition = adapter.getPostPosition(postId);
		// the navigation element directly in front of the first post is scrolled into view as well
		boolean scrollToFirstElement = adapter.getItemViewType(scrollPosition) == 2
				&& scrollPosition == 1;

		if(scrollToFirstElement) {
			scrollPosition = 0;
		}

		// An offset of 0 puts the top of the target item at the top of the list.
		LinearLayoutManager layoutManager = (LinearLayoutManager) threadDisplayFragment.threadDisplayFragmentViewHolder.threadFragmentList.getLayoutManager();
		layoutManager.scrollToPositionWithOffset(scrollPosition, 0);
	}

	/**
	 * Going forward lands on the last position of the page, going backward on its first position;
	 * backward to page 0 skips the adapter and uses position 0, the very top of the list.
	 */
	public static void scrollToPage(ThreadDisplayFragment threadDisplayFragment, boolean forward, int page) {
		if (threadDisplayFragment.threadDisplayFragmentViewHolder == null) {
			return;
		}

		int scrollPosition = 0;

		if (forward) {
			scrollPosition = threadDisplayFragment.getThreadAdapter().getPageEndPosition(page);
		} else if (page != 0) {
			scrollPosition = threadDisplayFragment.getThreadAdapter().getPageStartPosition(page);
		}

		LinearLayoutManager layoutManager = (LinearLayoutManager) threadDisplayFragment.threadDisplayFragmentViewHolder.threadFragmentList.getLayoutManager();
		layoutManager.scrollToPositionWithOffset(scrollPosition, 0);
	}

	public static void scrollToLastItem(ThreadDisplayFragment threadDisplayFragment) {
		ThreadDisplayFragmentViewHolder threadDisplayFragmentViewHolder = threadDisplayFragment.threadDisplayFragmentViewHolder;
		if (threadDisplayFragmentViewHolder == null) {
			return;
		}

		// The last index is item count minus one, so with 20 items the list scrolls to position
		// 19.
		int lastPosition = threadDisplayFragmentViewHolder.threadFragmentList.getAdapter().getItemCount() - 1;
		LinearLayoutManager layoutManager = (LinearLayoutManager) threadDisplayFragmentViewHolder.threadFragmentList.getLayoutManager();
		layoutManager.scrollToPositionWithOffset(lastPosition, 0);
	}

	/**
	 * Clears the positions the view holder remembers as displayed, then runs its scroll handling
	 * with zero deltas, so everything it derives from the visible positions is computed again
	 * without moving the list.
	 */
	public static void resetScroll(ThreadDisplayFragment threadDisplayFragment) {
		if (threadDisplayFragment.threadDisplayFragmentViewHolder == null) {
			return;
		}

		threadDisplayFragment.threadDisplayFragmentViewHolder.resetDisplayedPositions();
		threadDisplayFragment.threadDisplayFragmentViewHolder.onScrolled(threadDisplayFragment.threadDisplayFragmentViewHolder.threadFragmentList, 0, 0);
	}

	/**
	 * The flag is kept even when no view exists yet; onCreateView calls updateRefreshState later
	 * and applies it to the new swipe layout.
	 */
	public static void startRefreshing(ThreadDisplayFragment threadDisplayFragment) {
		threadDisplayFragment.isRefreshing = true;
		threadDisplayFragment.updateRefreshState();
	}

	public static void stopRefreshing(ThreadDisplayFragment threadDisplayFragment) {
		threadDisplayFragment.isRefreshing = false;
		threadDisplayFragment.updateRefreshState();
	}

	/**
	 * Bundle keys that onCreate reads back after the fragment is recreated from saved state.
	 */
	private static final String STATE_KEY_CURRENT_POST = "state.currentPost";
	private static final String STATE_KEY_CURRENT_PAGE = "state.currentPage";
	private static final String STATE_KEY_REFRESHING = "state.refreshing";

	/**
	 * Lock held by onSuccess while it applies a page and queues the matching scrolls.
	 */
	private final Object sync = new Object();
	private ThreadHost threadDisplayFragmentCallbacks;
	private ThreadEntryPoint threadEntryPoint;
	private ThreadAdapter threadAdapter;
	private PaginationController paginationController;
	/**
	 * currentPage is the page number of the post at the last visible item. currentPost is the id
	 * of the post treated as current, and -1 means none has been seen yet; both are updated in
	 * onVisibleRangeChanged.
	 */
	private int currentPage = defaultPage;
	private int currentPost = -1;
	private boolean isRefreshing;
	private ThreadDisplayFragmentViewHolder threadDisplayFragmentViewHolder;

	public ThreadDisplayFragment() {
		// A retained instance survives configuration changes, so the adapter, pagination
		// controller and position fields outlive each recreated view.
		setRetainInstance(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.thread_fragment, container, false);

		// A new view holder is built for each view, while the adapter is the one kept from earlier
		// views.
		ThreadDisplayFragmentViewHolder threadDisplayFragmentViewHolder = new ThreadDisplayFragmentViewHolder(rootView, this, this);
		this.threadDisplayFragmentViewHolder = threadDisplayFragmentViewHolder;

		ThreadAdapter adapter = getThreadAdapter();
		// The adapter outlives the activity that created it, so each new view gives it the current
		// activity.
		adapter.setActivity((ViewThreadActivity) requireActivity());
		threadDisplayFragmentViewHolder.threadFragmentList.setAdapter(adapter);

		updateRefreshState();
		return rootView;
	}

	/**
	 * Starts the thread again from page 0 with load kind 0. The controller is reset first, so
	 * later pages are registered from scratch when their results arrive in onSuccess.
	 */
	public void reload() {
		ThreadAdapter adapter = getThreadAdapter();
		adapter.isPopulated();
		getPaginationController().reset();
		handler.post(() -> startRefreshing(ThreadDisplayFragment.this));

		threadLoader.loadPage(getCallbacks().getThreadId(), 0, 0, this);
	}

	public void reloadAtCurrentPost() {
		if (currentPost > -1) {
			// A page of -1 together with a post id makes applyPageResult fetch the page holding
			// that post once page 0 has loaded; with no current post the existing entry point is
			// kept.
			threadEntryPoint = new ThreadEntryPoint(-1, currentPost, false, false);
		}

		reload();
	}

	/**
	 * Forgets the positions already reported and asks the view holder to report the current
	 * visible range again, for when the bound data changed but the scroll position did not.
	 */
	public void rebindList() {
		if (threadDisplayFragmentViewHolder != null) {
			threadDisplayFragmentViewHolder.resetDisplayedPositions();
			RecyclerView threadViewList = threadDisplayFragmentViewHolder.threadFragmentList;

			if (threadViewList != null) {
				threadDisplayFragmentViewHolder.notifyVisibleRange(threadViewList, true);
			}
		}
	}

	/**
	 * Returns a BBCode quote of the text selected in the post at this adapter position. It returns
	 * null when there is no view, the position is out of range or not laid out, the item is not a
	 * post, nothing non-blank is selected, or the post or base URL is missing.
	 */
	public String buildQuote(int position) {
		ThreadDisplayFragmentViewHolder threadDisplayFragmentViewHolder = this.threadDisplayFragmentViewHolder;
		if (threadDisplayFragmentViewHolder != null) {
			int itemCount = threadDisplayFragmentViewHolder.threadFragmentList.getAdapter().getItemCount();
			RecyclerView.LayoutManager layoutManager = threadDisplayFragmentViewHolder.threadFragmentList.getLayoutManager();

			PostViewHolder postViewHolder = null;
			View itemView;
			// findViewByPosition only finds items that are laid out, so a post that is scrolled
			// off screen yields no quote.
			if (position >= 0 && position < itemCount && (itemView = layoutManager.findViewByPosition(position)) != null) {
				RecyclerView.ViewHolder viewHolder = threadDisplayFragmentViewHolder.threadFragmentList.getChildViewHolder(itemView);
				if (viewHolder instanceof PostViewHolder) {
					postViewHolder = (PostViewHolder) viewHolder;
				}
			}

			if (postViewHolder != null) {
				String selection;
				if (postViewHolder.text.hasSelection()) {
					int selectionStart = postViewHolder.text.getSelectionStart();
					int selectionEnd = postViewHolder.text.getSelectionEnd();
					try {
						selection = postViewHolder.text.getText().subSequence(selectionStart, selectionEnd).toString().trim();
					} catch (StringIndexOutOfBoundsException ex) {
						Logger.error(ex, "The selection lies outside the text");
						selection = "";
					}
				} else {
					selection = "";
				}

				ThreadPost threadPost = getThreadAdapter().getPost(position);
				String baseUrl = getCallbacks().getMetadata().getBaseUrl();

				if (!selection.isEmpty() && threadPost != null && baseUrl != null) {
					return buildQuote(selection, threadPost, baseUrl);
				}
			}
		}

		return null;
	}

	private static String buildQuote(String text, ThreadPost threadPost, String baseUrl) {
		String nonBreakingSpacedAuthor = threadPost.getUserName().trim().replace(' ', '\u00a0');
		String inActMonth = threadPost.getDate().toString("dd. MMM yyyy 'um' HH:m:ss 'Uhr'");
		// The link is built from the post's page number and id relative to the thread's base URL.
		String postUrl = LinkUtils.buildPostUrl(threadPost.getPageNumber(), threadPost.getPostId(), baseUrl);

		return String.format("[quote]\n[i]@%s [url=%s]schrieb am %s[/url]:[/i]\n%s\n[/quote]", nonBreakingSpacedAuthor, postUrl, inActMonth, text.trim());
	}

	/**
	 * Links to the thread already shown reload this fragment at the linked post, or at the linked
	 * page when there is no post id; if neither is present the tap is ignored. All other links
	 * become an Intent, and a failed start is logged and shown as a toast.
	 */
	@Override
	public void openLink(Uri uri) {
		Integer linkedThreadId = LinkUtils.getThreadId(uri);
		// The null check comes first, so the Integer is only unboxed for the comparison when a
		// thread id was found.
		boolean isLinkToRelatedThread = linkedThreadId != null && linkedThreadId == getCallbacks().getThreadId();

		if (isLinkToRelatedThread) {
			ThreadEntryPoint threadEntryPoint;
			Integer postIdToJumpTo = LinkUtils.getPostId(uri);

			if (postIdToJumpTo != null) {
				threadEntryPoint = new ThreadEntryPoint(-1, postIdToJumpTo, false, false);
			} else {
				Integer pageIdToJumpTo = LinkUtils.getPageNumber(uri);
				if (pageIdToJumpTo == null) {
					return;
				}

				threadEntryPoint = new ThreadEntryPoint(pageIdToJumpTo, -1, false, false);
			}

			setEntryPointAndReload(threadEntryPoint);
		} else {
			Activity activity = getActivity();

			if (activity == null || activity.isFinishing()) {
				return;
			}

			boolean audioRecordingsEnabled = audioTracker.isEnabled();
			String uriString = uri.toString();
            boolean isDirectLink = LinkUtils.isDirectLink(uri);

			Intent intent = null;
			String scheme = uri.getScheme();

			// Mail links open a send intent addressed to the parsed recipient instead of being
			// viewed.
			if (scheme != null && scheme.equals("mailto")) {
				MailTo mt = MailTo.parse(uriString);
				intent = new Intent(Intent.ACTION_SEND);
				intent.putExtra(Intent.EXTRA_EMAIL, new String[]{mt.getTo()});
				intent.setType("message/rfc822");
			} else if (isDirectLink) {
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(uri);
            } else {
                // The path checks run in order and the first match wins. For example, a thread
                // link whose path ends in "forum.html" opens the board overview and never reaches
                // the thread checks. A null path leaves intent null, and the link is dropped.
                String path = uri.getPath();

                if (path != null) {
                    if (path.startsWith("/blogs")) {
                        intent = new Intent(activity, BrowseBlogActivity.class).putExtra(IntentKeys.EXTRA_URL, uriString);
                    } else if (path.startsWith("/cockpit/pms")) {
                        intent = NavigationIntents.createIntent(NavigationIntents.INSTANCE, activity, BrowseMessagesActivity.class, audioRecordingsEnabled);
                    } else if (path.endsWith("forum.html")) {
                        intent = NavigationIntents.createIntent(NavigationIntents.INSTANCE, activity, BoardOverviewActivity.class, audioRecordingsEnabled);
                    } else if (LinkUtils.isThreadLink(uri) && path.startsWith("/forum")) {
                        // A thread link under /forum opens this app's thread screen with a post
                        // jump or, failing that, a page jump as extras; thread links elsewhere
                        // fall through to the content browser.
                        intent = new Intent(activity, ViewThreadActivity.class);
                        intent.putExtra("threadId", LinkUtils.getThreadId(uri));

                        Integer postIdToJumpTo = LinkUtils.getPostId(uri);

                        if (postIdToJumpTo != null) {
                            intent.putExtra("thread.postJumpId", postIdToJumpTo.intValue());
                        } else {
                            Integer pageIdToJumpTo = LinkUtils.getPageNumber(uri);
                            if (pageIdToJumpTo != null) {
                                intent.putExtra("thread.pageJumpId", pageIdToJumpTo.intValue());
                            }
                        }
                    } else if (LinkUtils.isThreadLink(uri)) {
                        intent = new Intent(activity, BrowseContentActivity.class).putExtra("completeUrl", uriString);
                    } else if (LinkUtils.isBoardLink(uri) && path.startsWith("/forum")) {
                        intent = new Intent(activity, BoardContentActivity.class);
                        intent
                                .putExtra("boardId", LinkUtils.getBoardId(uri))
                                .putExtra("boardNavigationFragment.pageJumpId", LinkUtils.getPageNumber(uri));
                    } else {
                        intent = new Intent(activity, BrowseContentActivity.class).putExtra("completeUrl", uriString);
                    }
                }
            }

			if (intent == null) {
				return;
			}

			try {
				activity.startActivity(intent);
			} catch (ActivityNotFoundException | SecurityException ex) {
				logger.log(ex);
				Toast.makeText(getContext(), R.string.error_opening_uri, Toast.LENGTH_LONG).show();
			}
		}
	}

	@Override
	public void downloadFile(Uri uri, String suggestedFileName, String suggestedFileExtension) {
		permissionHelper.download(uri, suggestedFileName, suggestedFileExtension);
	}

	/**
	 * Called by the pagination controller through PageLoaderAdapter, and by applyPageResult with
	 * load kind 3 for an entry page. The refresh indicator is posted before the request, and the
	 * result arrives in onSuccess.
	 */
	@Override
	public void loadPage(int page, int loadKind) {
		handler.post(() -> startRefreshing(ThreadDisplayFragment.this));

		threadLoader.loadPage(getCallbacks().getThreadId(), page, loadKind, this);
	}

	@Override
	public void loadNextPage() {
		// Skipped when the fragment is detached, because loading reaches getCallbacks, which needs
		// an activity.
		if (isAdded()) {
			getPaginationController().loadNextPage();
		}
	}

	@Override
	public void openAudio(Uri uri) {
		Activity activity = getActivity();

		if (activity != null && !activity.isFinishing()) {
            Intent audioPlayerIntent = new Intent(activity, AudioPlayerActivity.class);
            // The audio URI travels as a string extra.
            audioPlayerIntent.putExtra("extras.AudioUri", uri.toString());
            startActivity(audioPlayerIntent);
		}
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);

		// Only a ThreadHost context is stored and used for injection and for the initial entry
		// point; otherwise getCallbacks later casts the activity.
		if (context instanceof ThreadHost) {
			threadDisplayFragmentCallbacks = (ThreadHost) context;

			BoardApplication.createFragmentComponent(threadDisplayFragmentCallbacks.getComponent(), this).inject(this);
			threadEntryPoint = threadDisplayFragmentCallbacks.getEntryPoint();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Values are only read back when a saved Bundle exists; otherwise the field defaults
		// defaultPage and -1 stay.
		if (savedInstanceState != null) {
			isRefreshing = savedInstanceState.getBoolean(STATE_KEY_REFRESHING, false);
			currentPage = savedInstanceState.getInt(STATE_KEY_CURRENT_PAGE, defaultPage);
			currentPost = savedInstanceState.getInt(STATE_KEY_CURRENT_POST, -1);
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// When a retained fragment gets a new view over an already populated adapter, it scrolls
		// back to the remembered post. The id is copied first so the posted scroll uses the value
		// from this moment.
		if (currentPost > -1 && getThreadAdapter().isPopulated()) {
			int postToScrollTo = currentPost;
			handler.post(() -> scrollToPost(ThreadDisplayFragment.this, postToScrollTo));
		}
	}

	@Override
	public void onDestroyView() {
		// Releasing and nulling the holder is what turns the static scroll helpers and
		// updateRefreshState into no-ops until the next onCreateView.
		if (threadDisplayFragmentViewHolder != null) {
			threadDisplayFragmentViewHolder.release();
			threadDisplayFragmentViewHolder = null;
		}

		super.onDestroyView();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Only the refreshing flag is written, so onCreate restores page and post with their
		// defaults.
		outState.putBoolean(STATE_KEY_REFRESHING, isRefreshing);
	}

	@Override
	public void onRefresh() {
		// The flag is set at once because the swipe gesture already shows the indicator, and
		// reload then posts startRefreshing again.
		isRefreshing = true;
		reload();
	}

	/**
	 * Receives results of both loadPage and loadPageOfPost. The indicator is stopped even for a
	 * null page, and a page numbered 0 with posts reports its first post to the history fragment.
	 */
	@Override
	public void onSuccess(Object result) {
		ThreadPage page = (ThreadPage) result;
		handler.post(() -> stopRefreshing(ThreadDisplayFragment.this));

		if (page == null) {
			return;
		}

		int pageKind = page.getPageNumber();
		List<ThreadPost> posts = page.getPosts();

		ViewThreadActivity activity = (ViewThreadActivity) getActivity();
		if (pageKind == 0 && posts != null && !posts.isEmpty() && activity != null && !activity.isFinishing()) {
			activity.getHistoryReportingFragment().onFirstPostLoaded(posts.get(0));
		}

		synchronized (sync) {
			Integer postToJumpTo = page.getJumpPostId();
			Integer pageToJumpTo = page.getLoadKind();

			// A result carrying a jump post id replaces the pagination state through
			// applyThreadData and then scrolls to that post.
			if (postToJumpTo != null) {
				int postToScrollTo = postToJumpTo;
				applyThreadData(page);
				handler.post(() -> scrollToPost(ThreadDisplayFragment.this, postToScrollTo));
			} else if (pageToJumpTo != null && pageToJumpTo.intValue() == 3) {
				int pageToScrollTo = applyThreadData(page);
				handler.post(() -> scrollToPage(ThreadDisplayFragment.this, false, pageToScrollTo));
			} else {
				int loadedPageNumber = page.getPageNumber();
				int maxPageCount = page.getPageCount();
				PaginationController paginationController = getPaginationController();
				// Any other result is registered with the controller first, so the PageState
				// passed on tells applyPageResult whether the page is adjacent, a jump, or after
				// the loaded range.
				paginationController.addPage(loadedPageNumber, maxPageCount);

				applyPageResult(paginationController.getPageState(loadedPageNumber), page.getPosts(), pageToJumpTo);

				Integer newPageToJumpTo = page.getLoadKind();
				if (newPageToJumpTo != null) {
					// Load kind 1 scrolls to the end of the list once the posts are in.
					if (newPageToJumpTo.intValue() == 1) {
						handler.post(() -> scrollToLastItem(ThreadDisplayFragment.this));
					} else if (newPageToJumpTo.intValue() == 3) {
						int pageNumberToScrollTo = page.getPageNumber();
						handler.post(() -> scrollToPage(ThreadDisplayFragment.this, false, pageNumberToScrollTo));
					}
				}
			}
			// Posted last, so it runs after the scrolls queued above and the visible range is
			// measured at the final position.
			handler.post(() -> resetScroll(ThreadDisplayFragment.this));
		}
	}

	@Override
	public void onError(Exception exception) {
		// Loading placeholder rows are removed and the whole list is redrawn, because their
		// positions are not tracked here.
		ThreadAdapter adapter = getThreadAdapter();
		adapter.removeLoadingItems();
		adapter.notifyDataSetChanged();

		handler.post(() -> stopRefreshing(ThreadDisplayFragment.this));
	}

	public int getCurrentPage() {
		return currentPage;
	}

	public int getCurrentPost() {
		return currentPost;
	}

	/**
	 * Created lazily and kept with the retained fragment. PageLoaderAdapter wraps this fragment as
	 * the PageLoader, so the controller's page requests end in loadPage.
	 */
	public PaginationController getPaginationController() {
		if (paginationController == null) {
			PageLoaderAdapter paginationHost = new PageLoaderAdapter(this);
			paginationController = new PaginationController(paginationHost);
		}

		return paginationController;
	}

	/**
	 * The first visible item may not be a post (getPost returns null), and then the next item is
	 * used. When the view spans more than two pages, the loop walks back from the last item while
	 * posts stay on the last page. For example, first post on page 2, items 10 to 14 on page 4 and
	 * item 9 on page 3: the loop stops at 9 and currentPost becomes the id at item 10.
	 */
	public void onVisibleRangeChanged(int firstVisibleItem, int lastItem) {
		if (isAdded()) {
			ThreadAdapter adapter = getThreadAdapter();
			if (adapter.isPopulated()) {
				ThreadPost firstVisiblePost = adapter.getPost(firstVisibleItem);

				if (firstVisiblePost == null) {
					firstVisiblePost = adapter.getPost(firstVisibleItem + 1);
				}

				ThreadPost lastVisiblePost = adapter.getPost(lastItem);

				if (firstVisiblePost != null && lastVisiblePost != null && firstVisibleItem < lastItem) {
					int firstPageNumber = firstVisiblePost.getPageNumber();
					int lastPageNumber = lastVisiblePost.getPageNumber();

					if (lastPageNumber > firstPageNumber + 1) {
						int i = lastItem;
						int averagePostIdOnLastPage = lastVisiblePost.getPostId();

						while (i > firstVisibleItem) {
							ThreadPost post = adapter.getPost(i);
							if (post != null) {
								if (post.getPageNumber() != lastPageNumber) {
									break;
								} else {
									averagePostIdOnLastPage = post.getPostId();
								}
							}
							i--;
						}

						currentPost = averagePostIdOnLastPage;
					} else {
						currentPost = firstVisiblePost.getPostId();
					}
				} else if (firstVisiblePost != null) {
					currentPost = firstVisiblePost.getPostId();
				}

				// The page follows the last visible item, or the item before it when the last one
				// is a page navigation row.
				ThreadPost middleVisiblePost = adapter.getPost(lastItem);
				if (middleVisiblePost instanceof PageNavigationItem) {
					middleVisiblePost = adapter.getPost(lastItem - 1);
				}

				if (middleVisiblePost != null) {
					currentPage = middleVisiblePost.getPageNumber();
					getCallbacks().onPageChanged(middleVisiblePost.getPageNumber(), middleVisiblePost.getPageCount());
					// Page numbers are zero-based here; page 0 is shown as 1, and the page count
					// is shown as at least 0.
					String title = getString(R.string.view_thread_list_item_post_page, Math.max(middleVisiblePost.getPageNumber() + 1, 1), Math.max(middleVisiblePost.getPageCount(), 0));
					getThreadAdapter().setPageTitle(title);
				}
			}
		}
	}

	@Override
	public void onDismissed() {
		// Dismissing the post context menu clears the adapter's selected post.
		getThreadAdapter().clearSelection();
	}

	public void setEntryPointAndReload(ThreadEntryPoint threadEntryPoint) {
		// The new entry point is acted on by applyPageResult once the page 0 result of reload
		// arrives.
		this.threadEntryPoint = threadEntryPoint;

		reload();
	}

	/**
	 * Handles jump results. Page 0 with posts replaces the whole list. Any other page first
	 * removes adapter position 0, then page 1 is appended and later pages are prepended. The
	 * controller is reset to know only page 0 and the loaded page. For example, page 5 of 9 leaves
	 * pages 0 and 5 registered, and 5 is returned for the caller's scroll.
	 */
	public int applyThreadData(ThreadPage page) {
		ThreadAdapter adapter = getThreadAdapter();
		int loadKind = page.getPageNumber();
		List<ThreadPost> posts = page.getPosts();

		if (loadKind == 0 && posts != null) {
			adapter.setPosts(posts);
		} else {
			adapter.removePositions(Collections.singletonList(0));

			if (posts != null) {
				if (loadKind == 1) {
					adapter.appendPosts(posts);
				} else {
					adapter.prependPosts(posts);
				}
			}
		}

		PaginationController paginationController = getPaginationController();
		paginationController.reset();

		int maxPageCount = page.getPageCount();
		paginationController.addPage(0, maxPageCount);

		if (loadKind > 0) {
			paginationController.addPage(loadKind, maxPageCount);
		}

		return loadKind;
	}

	/**
	 * Nothing happens without a page state or posts. Page 0 always takes the last branch, which
	 * replaces the list and acts on the entry point.
	 */
	public void applyPageResult(PageState pageState, List<ThreadPost> posts, Integer pageToJumpTo) {
		if (pageState == null || posts == null) {
			return;
		}

		int pageNumber = pageState.getPageNumber();

		if (pageNumber > 0 && pageState.isAdjacent()) {
			ThreadAdapter adapter = getThreadAdapter();
			if (pageState.isAfter()) {
				adapter.appendPosts(posts);
			} else {
				adapter.prependPosts(posts);
			}
		} else if (pageNumber > 0 && pageState.isJump()) {
			ThreadAdapter adapter = getThreadAdapter();
			int pageNumberToScrollTo = pageState.getPageNumber();
			if (pageState.isAfter()) {
				// A jump after the loaded range is merged into the list rather than appended,
				// since pages in between are missing.
				adapter.mergePosts(posts);
			} else {
				adapter.prependPosts(posts);
			}
			// The scroll goes forward to the page end unless load kind 0 was reported; a null kind
			// also counts as forward.
			boolean forward = pageToJumpTo == null || pageToJumpTo.intValue() != 0;

			handler.post(() -> scrollToPage(ThreadDisplayFragment.this, forward, pageNumberToScrollTo));
		} else if (pageNumber > 0 && pageState.isAfter()) {
			ThreadAdapter adapter = getThreadAdapter();
			adapter.addPosts(posts);

			int pageNumberToScrollTo = pageState.getPageNumber();
			handler.post(() -> scrollToPage(ThreadDisplayFragment.this, false, pageNumberToScrollTo));
		} else {
			ThreadAdapter adapter = getThreadAdapter();
			adapter.setPosts(posts);

			// With no entry point set yet, the host's entry point is used.
			if (threadEntryPoint == null) {
				threadEntryPoint = getCallbacks().getEntryPoint();
			}

			if (threadEntryPoint.isConsumed()) {
				return;
			}

			ThreadEntryPoint threadEntryPoint = this.threadEntryPoint;

			// Jumping to the end removes adapter position 0 and scrolls to the last item only when
			// the controller has no next page to load.
			if (threadEntryPoint.isJumpToEnd()) {
				getThreadAdapter().removePositions(Collections.singletonList(0));

				if (!getPaginationController().hasNextPage()) {
					handler.post(() -> scrollToLastItem(ThreadDisplayFragment.this));
				}
			} else {
				int postToJumpTo = threadEntryPoint.getPostId();
				int entryPage = threadEntryPoint.getPage();

				// A post id wins over a page. Its page is fetched with loadPageOfPost and comes
				// back to onSuccess carrying a jump post id, while a page alone is loaded with
				// kind 3.
				if (postToJumpTo >= 0) {
					handler.post(() -> startRefreshing(ThreadDisplayFragment.this));
					threadLoader.loadPageOfPost(getCallbacks().getThreadId(), postToJumpTo, this);
				} else if (entryPage >= 0) {
					loadPage(entryPage, 3);
				} else if (!getPaginationController().hasNextPage()) {
					handler.post(() -> scrollToLastItem(ThreadDisplayFragment.this));
				}
			}
		}
	}

	/**
	 * Built lazily from the host's metadata and kept with the retained fragment. requireActivity
	 * throws while the fragment is detached.
	 */
	public ThreadAdapter getThreadAdapter() {
		if (threadAdapter == null) {
			ViewThreadMetadata metadata = getCallbacks().getMetadata();
			threadAdapter = new ThreadAdapter(this, (ViewThreadActivity) requireActivity(),
					metadata.getThreadDetails(), this, threadService, dataSource);
			threadAdapter.setViewOptions(metadata.getViewOptions());
		}

		return threadAdapter;
	}

	public ThreadHost getCallbacks() {
		if (threadDisplayFragmentCallbacks == null) {
			// A host that is not a ThreadHost makes this cast throw a ClassCastException.
			threadDisplayFragmentCallbacks = (ThreadHost) requireActivity();
		}

		return threadDisplayFragmentCallbacks;
	}

	/**
	 * Pushes the host's current thread details and view options into the existing adapter instead
	 * of rebuilding it.
	 */
	public void rebindAdapter() {
		ViewThreadMetadata metadata = getCallbacks().getMetadata();
		getThreadAdapter().setThreadDetails(metadata.getThreadDetails());
		getThreadAdapter().setViewOptions(metadata.getViewOptions());
		handler.post(this::updateRefreshState);
	}

	private void updateRefreshState() {
		ThreadDisplayFragmentViewHolder threadDisplayFragmentViewHolder = this.threadDisplayFragmentViewHolder;
		if (threadDisplayFragmentViewHolder == null) {
			return;
		}

		SwipeRefreshLayout swipeRefreshLayout = threadDisplayFragmentViewHolder.threadSwipeRefreshLayout;
		if (swipeRefreshLayout != null) {
			// The flag is copied now, so the value posted to the layout is the one from this call,
			// even if isRefreshing changes before the runnable runs.
			boolean refreshing = isRefreshing;
			swipeRefreshLayout.post(() -> swipeRefreshLayout.setRefreshing(refreshing));
		}
	}

	/**
	 * Starting value of currentPage and its fallback when it is read back from saved state.
	 */
	public static final int defaultPage = 0;
	/**
	 * None of these public fields is assigned in this class; onAttach passes the fragment to the
	 * component's inject call.
	 */
	public DownloadHelper permissionHelper;
	public RxBackend threadLoader;
	public ThreadService threadService;
	public Picasso dataSource;
	/**
	 * Used to queue scrolls and refresh-state changes so they run after the current adapter update
	 * has been applied.
	 */
	public Handler handler;
	public TrackingHandler trackingHandler;

	public AudioTracker audioTracker;
	public ExceptionLogger logger;
}
