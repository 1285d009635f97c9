/*
 * Shows a board's sub-boards and a paged thread list in one recycler list, fetching both through
 * the injected backend and merging each returned thread page into a shared adapter. A refresh
 * starts in refreshData: it marks boards and threads as refreshing, requests boards, resets
 * pagination and fetches page 0. The callback built in loadThreadPage passes each result to
 * onDataReceived, which sends mode 0 results to applyFirstPageResult and all others to
 * applyUpdateResult. updateNavigationPosition records the visible item in boardNavigationPosition,
 * which is saved with instance state and comes back as targetNavigationPosition; the next
 * first-page load uses it once to scroll or to request another page. The adapter, pagination
 * controller, context menu helper and view handler are created lazily, and onAttach must inject
 * dependencies before any of them is used.
 */
package net.ralrevo.android.board.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import g7.ContentType;

import i6.TrackingHandler;

import k6.UserSession;

import loading.LoadPolicy;
import loading.Refreshable;

import net.ralrevo.android.board.BoardApplication;
import net.ralrevo.android.board.BoardOverviewActivity;
import net.ralrevo.android.board.R;
import net.ralrevo.android.board.moderation.ThreadModerationActivity;
import net.ralrevo.android.board.rest.model.Vehicle;

import audio.AudioTracker;

import boardlist.BoardFaqDisplayObject;
import boardlist.BoardInfoCallback;
import boardlist.BoardNavigationPosition;
import boardlist.BoardsCallback;
import boardlist.ContextMenuHelper;
import boardlist.MarkAsReadCallback;
import boardlist.ThreadClickHandler;
import boardlist.ThreadPageRequest;
import boardlist.ThreadPageResult;

import banner.BoardNavigationListener;
import network.ConnectivityMonitor;
import network.ThreadRepository;

import r7.BoardInfo;
import r7.ThreadDisplayObject;

import filter.VehicleFilter;

import sections.UndefinedSectionHeader;

import pagination.EndlessScrollHelper;
import pagination.PageInfo;
import pagination.PaginationCancelListener;
import pagination.PaginationController;
import pagination.ThreadPageCallbacks;

import x8.RxBackend;

import com.squareup.picasso.Picasso;

import z8.TimeFormatter;

import b6.ActivityComponent;

import fab.FloatingActionController;

/**
 * Acts as the swipe-refresh listener, the endless-scroll listener and the pagination cancel target
 * for its own list.
 */
public class BoardNavigationFragment extends Fragment
    implements SwipeRefreshLayout.OnRefreshListener, EndlessScrollHelper.EndlessScrollListener,
    PaginationCancelListener, Refreshable {

  /**
   * Page 0 is always requested first, so a target on this page can be scrolled to without another
   * request.
   */
  public static final int DEFAULT_PAGE_INDEX = 0;
  private static final String STATE_BOARD_NAVIGATION_POSITION = "state.boardNavigationPosition";
  public AudioTracker adapterConfig;
  public UserSession authManager;
  public ThreadRepository threadRepository;
  public RxBackend boardRepository;
  public Picasso dataStore;
  public ConnectivityMonitor connectivityMonitor;
  public TrackingHandler settingsProvider;
  private BoardNavigationViewHandler boardNavigationFragmentViewHandler;
  private ContextMenuHelper contextMenuHelper;
  /**
   * Boards and threads finish independently; the spinner is hidden only once both flags are false.
   */
  private boolean refreshingBoards;
  private boolean refreshingThreads;
  private String boardId;
  private BoardNavigationFragmentViewHolder boardNavigationFragmentViewHolder;
  private ThreadClickHandler onClickHandler;
  /**
   * Position to restore after the next first-page load; it is cleared when consumed and when the
   * filters change.
   */
  private BoardNavigationPosition targetNavigationPosition;
  /**
   * Both request flags default to true and are overwritten in onAttach according to the host
   * activity.
   */
  private boolean shouldRequestBoards = true;
  private boolean shouldRequestThreads = true;
  private BoardFaqDisplayObject boardFAQDisplayObject;
  private FloatingActionController scrollDetector;
  private PaginationController paginationController;
  private ThreadAdapter boardNavigationAdapter;
  /**
   * Tracks the item the user is currently looking at; this is what gets saved, not
   * targetNavigationPosition.
   */
  private BoardNavigationPosition boardNavigationPosition = new BoardNavigationPosition();
  /**
   * Null means no filtering; loadThreadPage then sends no VehicleFilter.
   */
  private List<Vehicle> filters;
  /**
   * Lock held while a page result is merged into the adapter, so two results are never merged at
   * the same time.
   */
  private final Object sync = new Object();

  /**
   * Retaining the instance keeps the lazily built adapter, controller and positions across
   * configuration changes, while the view holder is rebuilt for each new view.
   */
  public BoardNavigationFragment() {
    // Required empty public constructor
    setRetainInstance(true);
  }

  /**
   * Adds the undefined-section header only when the fragment has no board id and the "__undefined"
   * list already exists; it never creates that list.
   */
  public static void addUnassignedEntry(BoardNavigationFragment navigationFragment, Map sections) {
    // add undefined section if there is no board id set
    if (navigationFragment.boardId == null) {
      UndefinedSectionHeader unassignedHeader = UndefinedSectionHeader.create();
      List items = (List) sections.get("__undefined");
      if (items != null) {
        items.add(unassignedHeader);
      }
    }
  }

  @Override
  public final void onRefresh() {
    // Pull-to-refresh always uses NORMAL, so the spinner is shown even when the list already has
    // items.
    refreshData(LoadPolicy.NORMAL);
  }

  @Override public final void cancelPagination() {
    getPaginationController().cancel();
  }

  /**
   * Does nothing when threads are not requested or no board is set. Direction 5 with a target
   * thread id builds a request anchored on that thread, and direction 3 builds another variant.
   * Any other direction, or direction 5 without a thread id, requests the plain page.
   * applyFirstPageResult calls this with 5 or 3 to reach a saved page other than 0.
   */
  @Override
  public final void requestPage(int pageStart, int direction) {
    if (shouldRequestThreads && null != boardId) {
      ThreadPageRequest params = new ThreadPageRequest(0, pageStart, 0, 0);
      if (direction == 5 && null != targetNavigationPosition
          && targetNavigationPosition.getThreadId() != null) {
        params =
            new ThreadPageRequest(0, pageStart, 2, targetNavigationPosition.getThreadId());
      } else if (direction == 3) {
        params = new ThreadPageRequest(0, pageStart, 1, 0);
      }
      loadThreadPage(boardId, params);
    }
  }

  /**
   * Two lists count as equal when both are null, or when they have the same size and the current
   * list contains every new item, so order is ignored: [a, b] then [b, a] causes no reload. A real
   * change drops the saved target so the reloaded list starts from the top.
   */
  public final void updateFilters(ArrayList<Vehicle> filters) {
    boolean setter = !(this.filters == null && filters == null
        || this.filters != null && filters != null
            && this.filters.size() == filters.size() && this.filters.containsAll(filters));
    if (setter) {
      this.filters = filters;
      targetNavigationPosition = null;
      refreshData(LoadPolicy.NORMAL);
    }
  }

  /**
   * Built on first use. requireContext throws if the fragment is not attached, and the application
   * context keeps the time formatter from holding the activity. The click handler is the same
   * instance used by the context menu.
   */
  public final ThreadAdapter getBoardNavigationAdapter() {
    if (boardNavigationAdapter == null) {
      Context context = requireContext().getApplicationContext();
      TimeFormatter timeFormatter = new TimeFormatter(context);
      EndlessScrollHelper endlessScrollHelper = new EndlessScrollHelper(this);
      ContextMenuHelper contextMenuHelper = getContextMenuHelper();
      if (onClickHandler == null) {
        onClickHandler = new ThreadClickHandler(BoardNavigationFragment.this, authManager, getPaginationController());
      }
      ThreadClickHandler onClickHandler = this.onClickHandler;
      AudioTracker adapterConfig = this.adapterConfig;
      Picasso dataStore = this.dataStore;
      boardNavigationAdapter =
          new ThreadAdapter(timeFormatter, endlessScrollHelper, contextMenuHelper, onClickHandler,
              adapterConfig, dataStore);
    }
    return boardNavigationAdapter;
  }

  /**
   * The pagination controller first classifies the loaded page against the range already shown.
   * For a page above 0, a before or after page is prepended or appended when adjacent and
   * otherwise inserted; a page that is neither is dropped. Page 0 replaces the whole list and then
   * handles a jump request or the saved target.
   */
  public final void applyFirstPageResult(ThreadPageResult data) {
    PageInfo paginationFlags =
        getPaginationController().onPageLoaded(data.getPage(), data.getPageCount());

    List<ThreadDisplayObject> threads = data.getThreads();

    if (null != threads) {
      int returned = paginationFlags.getPage();

      if (returned > 0) {
        if (paginationFlags.isBefore()) {
          if (paginationFlags.isAdjacent()) {
            getBoardNavigationAdapter().prependThreads(threads);
          } else {
            getBoardNavigationAdapter().insertThreads(threads);
          }
        } else if (paginationFlags.isAfter()) {
          if (paginationFlags.isAdjacent()) {
            getBoardNavigationAdapter().appendThreads(threads);
          } else {
            getBoardNavigationAdapter().insertThreads(threads);
          }
        } else {
          return;
        }
      } else {
        handleEmptyResult(returned, threads);
        getBoardNavigationAdapter().setThreads(threads);

        Activity activity = getActivity();
        int threadId = -1;
        if (activity != null) {
          Intent activityIntent = activity.getIntent();
          // The extra is removed after reading so a later reload of page 0 does not jump again.
          threadId = activityIntent.getIntExtra("boardNavigationFragment.pageJumpId", -1);
          activityIntent.removeExtra("boardNavigationFragment.pageJumpId");
        }

        boolean scroll = false;
        // A jump needs a board and a non-negative id; when it happens the saved target is left in
        // place rather than cleared.
        if (null != boardId && threadId >= 0) {
          ThreadPageRequest params = new ThreadPageRequest(1, threadId, 1, 0);
          loadThreadPage(boardId, params);
          scroll = true;
        }

        if (!scroll && targetNavigationPosition != null) {
          String threadKey = targetNavigationPosition.getBoardKey();
          Integer pageIndex = targetNavigationPosition.getPage();

          // A board key takes precedence over a saved page.
          if (threadKey != null) {
            getViewHandler().scrollToBoard(getBoardNavigationAdapter(), threadKey);
          } else if (pageIndex != null) {
            Integer anchorId = targetNavigationPosition.getThreadId();
            // Page 0 is already in the adapter, so the list scrolls locally; for any other page,
            // say 3 with an anchor thread, requestPage(3, 5) fetches it first and the scroll
            // happens when that result arrives.
            if (pageIndex == DEFAULT_PAGE_INDEX) {
              if (anchorId != null) {
                getViewHandler().scrollToThread(getBoardNavigationAdapter(), anchorId);
              } else {
                getViewHandler().scrollToPage(getBoardNavigationAdapter(), pageIndex);
              }
            } else {
              requestPage(pageIndex, anchorId != null ? 5 : 3);
            }
          }
          // Cleared so the target is applied only once.
          targetNavigationPosition = null;
        }
      }
    }
  }

  /**
   * Handles results fetched in a non-zero mode. Any page above 0 first removes page 0 from the
   * adapter. Page 0 replaces the list, page 1 is prepended, and higher pages are inserted.
   */
  public final void applyUpdateResult(ThreadPageResult data) {
    int returned = data.getPage();
    List<ThreadDisplayObject> threads = data.getThreads();

    if (returned > 0) {
      getBoardNavigationAdapter().removePages(Collections.singletonList(0));
    }

    if (null != threads) {
      if (returned == 0) {
        handleEmptyResult(returned, threads);
        getBoardNavigationAdapter().setThreads(threads);
      } else if (returned == 1) {
        getBoardNavigationAdapter().prependThreads(threads);
      } else {
        getBoardNavigationAdapter().insertThreads(threads);
      }
    }

    // The controller is rebuilt from this result alone: for page 4 of 10 it is reset, then told
    // pages 0 and 4 are loaded with a count of 10.
    int beforeLoad = data.getPageCount();
    int afterLoad = data.getPage();
    int[] flags = new int[] { 0, afterLoad };
    PaginationController p = getPaginationController();
    p.reset();
    for (int direction : flags) {
      p.onPageLoaded(direction, beforeLoad);
    }

    // Mode 1 scrolls to the loaded page and mode 2 to the anchor thread; other modes leave the
    // scroll position unchanged.
    if (data.getMode() == 1) {
      getViewHandler().scrollToPage(getBoardNavigationAdapter(), data.getPage());
    } else if (data.getMode() == 2) {
      getViewHandler().scrollToThread(getBoardNavigationAdapter(), data.getThreadId());
    }
  }

  /**
   * Takes the board id, the request flags and an optional FAQ entry from a BoardContentActivity.
   * An overview host turns off thread loading, and any other host throws. Injection has to happen
   * here because onCreateView and onResume use the injected fields.
   */
  @Override public final void onAttach(Context context) {
    super.onAttach(context);

    ActivityComponent component = null;
    if (context instanceof BoardContentActivity) {
      BoardContentActivity activity = (BoardContentActivity) context;
      boardId = activity.getBoardId();
      shouldRequestBoards = activity.hasBoards();
      shouldRequestThreads = activity.hasThreads();
      component = activity.getActivityComponent();

      String fragmentBoardId = boardId;
      String fragmentBoardName = activity.getBoardName();
      String fragmentUrl = activity.getFaqUrl();
      // The FAQ entry is built only when the id, name and URL are all present.
      if (boardId != null && fragmentBoardName != null && fragmentUrl != null) {
        boardFAQDisplayObject =
            new BoardFaqDisplayObject(fragmentBoardId, fragmentBoardName, fragmentUrl);
      }
    } else if (context instanceof BoardOverviewActivity) {
      BoardOverviewActivity activity = (BoardOverviewActivity) context;
      shouldRequestThreads = false;
      component = activity.getActivityComponent();
    }

    if (component == null) {
      throw new IllegalStateException("An activity component must be supplied.");
    }

    BoardApplication.createFragmentComponent(component, this).inject(this);
  }

  /**
   * Mark-as-read requires a login and otherwise asks for one. Open-first-post reuses or creates
   * the shared click handler. Moderation starts with request code 61, which onActivityResult
   * answers by refreshing. The superclass result is returned in every case.
   */
  @Override public final boolean onContextItemSelected(MenuItem item) {
    int itemId = item.getItemId();
    if (itemId == R.id.board_navigation_thread_context_menu_mark_as_read) {
      if (authManager.isLoggedIn()) {
        ThreadDisplayObject selectedDisplayObject = getContextMenuHelper().getSelectedThread();
        if (selectedDisplayObject != null) {
          int threadId = selectedDisplayObject.getThreadId();
          MarkAsReadCallback actionCallback = new MarkAsReadCallback(BoardNavigationFragment.this);
          boardRepository.markAsRead(ContentType.threads, threadId, actionCallback);
        }
      } else {
        authManager.requestLogin();
      }
    } else if (itemId == R.id.board_navigation_thread_context_menu_open_first_post) {
      ThreadDisplayObject selectedDisplayObject = getContextMenuHelper().getSelectedThread();
      if (onClickHandler == null) {
        onClickHandler = new ThreadClickHandler(BoardNavigationFragment.this, authManager, getPaginationController());
      }
      ThreadClickHandler clickHandler = onClickHandler;
      FragmentActivity activity = clickHandler.getHostActivity();
      if (selectedDisplayObject != null && activity != null) {
        clickHandler.openThread(selectedDisplayObject, activity, false);
      }
    } else if (itemId == R.id.board_navigation_thread_context_menu_mod_thread) {
      FragmentActivity activity = getActivity();
      ThreadDisplayObject thread = getContextMenuHelper().getSelectedThread();
      if (activity != null && thread != null) {
        Intent intent =
            new Intent(activity, ThreadModerationActivity.class);
        intent.putExtra("extras.ThreadId", thread.getThreadId());
        intent.putExtra("extras.BoardId", boardId);
        intent.putExtra("extras.UserRole", thread.getUserRole().name());
        startActivityForResult(intent, 61);
      }
    }
    return super.onContextItemSelected(item);
  }

  /**
   * A new view holder is made for each view. A scroll detector set before the view existed is
   * attached here, and setScrollDetector covers the opposite order.
   */
  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View boardNavigationView = inflater.inflate(R.layout.board_navigation_fragment, container, false);
    boardNavigationFragmentViewHolder =
        new BoardNavigationFragmentViewHolder(boardNavigationView, BoardNavigationFragment.this,
            BoardNavigationFragment.this);
    registerForContextMenu(boardNavigationFragmentViewHolder.boardRecyclerView);

    // attach scroll detector to the list
    if (scrollDetector != null) {
      boardNavigationFragmentViewHolder.boardRecyclerView.addOnScrollListener(scrollDetector);
    }

    // initialize adapter
    ThreadAdapter navigationAdapter = getBoardNavigationAdapter();
    boardNavigationFragmentViewHolder.boardRecyclerView.setAdapter(navigationAdapter);

    return boardNavigationView;
  }

  /**
   * Builds a VehicleFilter only when filters are set. Mode 1 is sent to the backend as the
   * load-before flag.
   */
  public final void loadThreadPage(String boardId, ThreadPageRequest params) {
    RxBackend backend = boardRepository;
    List<Vehicle> vehicles = filters;
    VehicleFilter vehicleFilter = vehicles == null ? null : new VehicleFilter(vehicles);

    RxBackend.Callback callback = new RxBackend.Callback() {
      // A failed load removes the loading row and clears the thread refresh flag, leaving the
      // current list in place.
      @Override public final void onError(Exception e) {
        getBoardNavigationAdapter().hideLoadingIndicator();
        getBoardNavigationAdapter().notifyDataSetChanged();
        onRefreshFinished(false);
      }

      @Override public final void onSuccess(Object result) {
        ThreadPageResult response = (ThreadPageResult) result;
        // The thread flag is cleared before merging, so the spinner may already be hidden while
        // the adapter updates.
        onRefreshFinished(false);
        onDataReceived(response);
      }
    };

    int page = params.getPage();
    boolean loadBefore = params.getMode() == 1;
    backend.fetchThreadPage(boardId, loadBefore, page, vehicleFilter, params, callback);
  }

  /**
   * Replaces the FAQ entry only when all three values are present; otherwise the previous one is
   * kept. Without board requests the list gets a map holding only the FAQ section; with them the
   * boards are reloaded through BoardsCallback.
   */
  public final void setBoardFaq(String boardId, String boardName, String url) {
    if (boardId != null && boardName != null && url != null) {
      boardFAQDisplayObject = new BoardFaqDisplayObject(boardId, boardName, url);
    }
    if (boardFAQDisplayObject != null) {
      if (!shouldRequestBoards) {
        HashMap<String, List<BoardInfo>> boardIds = new HashMap<>(1);
        fillFaqBoards(boardIds);
        getBoardNavigationAdapter().setBoards(boardIds);
      } else {
        boardRepository.loadBoards(this.boardId, new BoardsCallback(this));
      }
    }
  }

  /**
   * Attaches at once if a view already exists; otherwise onCreateView attaches it later.
   */
  public final void setScrollDetector(FloatingActionController detector) {
    this.scrollDetector = detector;
    if (boardNavigationFragmentViewHolder != null && detector != null) {
      boardNavigationFragmentViewHolder.boardRecyclerView.addOnScrollListener(detector);
    }
  }

  /**
   * A policy other than NORMAL shows the spinner only when the adapter is empty, but the requests
   * below run either way. The check for an idle state happens before the flags are set, so the
   * spinner is shown only when no refresh was already running.
   */
  public final void refreshData(LoadPolicy loadPolicy) {
    if (loadPolicy == LoadPolicy.NORMAL || !getBoardNavigationAdapter().hasItems()) {
      boolean shouldLoadBoards = shouldRequestBoards;
      boolean shouldLoadThreads = shouldRequestThreads;
      boolean setter = (!refreshingBoards && !refreshingThreads);
      if (shouldLoadBoards) {
        refreshingBoards = true;
      }
      if (shouldLoadThreads) {
        refreshingThreads = true;
      }
      if (setter) {
        getViewHandler().showRefreshing(this);
      }
    }

    if (shouldRequestBoards) {
      boardRepository.loadBoards(boardId, new BoardsCallback(this));
    }

    if (null != boardId) {
      if (shouldRequestThreads) {
        // The pagination controller is reset before page 0 is fetched, so the new result is
        // classified against an empty range.
        getPaginationController().reset();

        ThreadPageRequest params = new ThreadPageRequest(0, DEFAULT_PAGE_INDEX, 0, 0);
        loadThreadPage(boardId, params);
      }

      // Board info is loaded only for all-digit board ids and only on a NORMAL refresh.
      if (TextUtils.isDigitsOnly(boardId)) {
        if (loadPolicy == LoadPolicy.NORMAL) {
          boardRepository.loadBoardInfo(this.boardId, new BoardInfoCallback(this));
        }
      }
    }
  }

  /**
   * Appends the FAQ entry to its own section, creating a one-item list when that section is
   * missing.
   */
  public final void fillFaqBoards(Map<String, List<BoardInfo>> sections) {
    if (boardFAQDisplayObject != null) {
      String faqSection = boardFAQDisplayObject.getSection();
      List<BoardInfo> items = sections.get(faqSection);
      if (items == null) {
        items = new ArrayList<>(1);
        sections.put(faqSection, items);
      }
      items.add(boardFAQDisplayObject);
    }
  }

  /**
   * The hint appears only when page 0 came back empty while filters were active. Its action passes
   * an empty list, which differs from the current non-empty filters, so updateFilters reloads.
   */
  public final void handleEmptyResult(int loadedPageCount, List<ThreadDisplayObject> threads) {
    // handling the case when filter-request returns no results
    if (loadedPageCount == 0 && threads.isEmpty()) {
      if (filters != null && !filters.isEmpty()) {
        // The view may already be gone when a late result arrives.
        if (null == boardNavigationFragmentViewHolder) {
          return;
        }
        // there are current filters
        boardNavigationFragmentViewHolder.showNoFilterResultsHint(v -> updateFilters(new ArrayList<>()));
      }
    }
  }

  public final ContextMenuHelper getContextMenuHelper() {
    if (contextMenuHelper == null) {
      contextMenuHelper = new ContextMenuHelper(authManager);
    }
    return contextMenuHelper;
  }

  /**
   * Created once; its callbacks point back to this fragment for page requests.
   */
  public final PaginationController getPaginationController() {
    if (paginationController == null) {
      ThreadPageCallbacks threadPageCallbacks = new ThreadPageCallbacks(BoardNavigationFragment.this);
      paginationController = new PaginationController(threadPageCallbacks);
    }
    return paginationController;
  }

  /**
   * Rebinds the current view holder on each call, so after onDestroyView the handler works with a
   * null holder.
   */
  public final BoardNavigationViewHandler getViewHandler() {
    if (boardNavigationFragmentViewHandler == null) {
      boardNavigationFragmentViewHandler = new BoardNavigationViewHandler();
    }
    boardNavigationFragmentViewHandler.setViewHolder(boardNavigationFragmentViewHolder);
    return boardNavigationFragmentViewHandler;
  }

  /**
   * Reports false once the activity is gone or finishing, so the spinner can be hidden even if a
   * flag is still set.
   */
  public final boolean isRefreshing() {
    Activity activity = getActivity();
    return (refreshingBoards || refreshingThreads)
        && activity != null && !activity.isFinishing();
  }

  /**
   * Only the first position is read. A board item records its key and a thread item records its
   * page and id; any other item leaves the stored position unchanged.
   */
  public final void updateNavigationPosition(int firstPosition, int firstVisiblePosition) {
    // save current position
    Object item = getBoardNavigationAdapter().getItem(firstPosition);
    if (item instanceof BoardInfo) {
      boardNavigationPosition.setBoardKey(((BoardInfo) item).getKey());
    }
    if (item instanceof ThreadDisplayObject) {
      ThreadDisplayObject thread = (ThreadDisplayObject) item;
      boardNavigationPosition.setThread(thread.getPage(), thread.getThreadId());
    }
  }

  public final void refreshToTargetPosition(LoadPolicy loadPolicy) {
    // A copy is taken so scrolling during the reload does not change the target.
    targetNavigationPosition = boardNavigationPosition.copy();
    refreshData(loadPolicy);
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // 61 is the request code used when starting thread moderation.
    if (requestCode == 61
        && resultCode == Activity.RESULT_OK) {
      refreshToTargetPosition(LoadPolicy.NORMAL);
    }
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (savedInstanceState != null) {
      if (savedInstanceState.containsKey(STATE_BOARD_NAVIGATION_POSITION)) {
        // Restores the position saved by onSaveInstanceState as the target for the next first-page
        // load.
        targetNavigationPosition = savedInstanceState.getParcelable(STATE_BOARD_NAVIGATION_POSITION);
      }
    }
  }

  @Override public final void onDestroyView() {
    // Detaches the holder from the view handler before releasing it, so later calls do not reach
    // the destroyed view.
    getViewHandler().setViewHolder(null);
    if (boardNavigationFragmentViewHolder != null) {
      boardNavigationFragmentViewHolder.release();
      boardNavigationFragmentViewHolder = null;
    }
    super.onDestroyView();
  }

  @Override
  public final void onResume() {
    super.onResume();

    ThreadAdapter threadAdapter = getBoardNavigationAdapter();
    // Reloads only when the retained adapter has no items, so returning to a filled list keeps its
    // content.
    if (!threadAdapter.hasItems()) {
      refreshData(LoadPolicy.NORMAL);
    }

    if (boardNavigationFragmentViewHolder != null) {
      // The connectivity banner is shown only when a view exists and the monitor asks for it.
      if (connectivityMonitor.shouldShowBanner()) {
        boardNavigationFragmentViewHolder.showBanner(
            new BoardNavigationListener(BoardNavigationFragment.this, connectivityMonitor,
                boardRepository, threadRepository, settingsProvider));
      }
    }
  }

  @Override
  public final void onSaveInstanceState(Bundle outState) {
    outState.putParcelable(STATE_BOARD_NAVIGATION_POSITION, boardNavigationPosition);
    super.onSaveInstanceState(outState);
  }

  /**
   * True marks boards as finished and false marks threads.
   */
  public final void onRefreshFinished(boolean boardsLoaded) {
    if (boardsLoaded) {
      refreshingBoards = false;
    } else {
      refreshingThreads = false;
    }
    if (!isRefreshing()) {
      getViewHandler().hideRefreshing(this);
    }
  }

  public final void onDataReceived(ThreadPageResult data) {
    // Mode 0 is a plain page load, and any other mode is an anchored update.
    synchronized (sync) {
      if (data.getMode() != 0) {
        applyUpdateResult(data);
      } else {
        applyFirstPageResult(data);
      }
    }
    BoardContentActivity activity = (BoardContentActivity) getActivity();
    if (activity != null && !activity.isFinishing()) {
      // The host receives an empty list instead of null when the result carries no vehicles.
      List<Vehicle> vehicles = data.getVehicles();
      activity.updateVehicleFilter(vehicles == null ? Collections.emptyList() : vehicles);
    }
  }
}
