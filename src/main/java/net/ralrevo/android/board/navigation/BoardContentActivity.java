/*
 * Shows the content of one board. onCreate reads the board's details from the launching intent,
 * and asks the repository for the board whenever any expected extra is absent; bindBoard then
 * copies the loaded info into the fields, FAB state, title, menu and content fragment. Menu items
 * handle favourites, mark-as-read, the filter drawer, reload, open in web, share and search, while
 * the FAB opens the thread editor and onActivityResult opens the thread it reports. Vehicle
 * filters chosen in the end drawer reach the content fragment when that drawer closes.
 * menuController exists only after onCreateOptionsMenu ran with a numeric board id, so its users
 * check for null.
 */
package net.ralrevo.android.board.navigation;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import b6.ActivityComponent;
import b6.BaseActivity2;
import b6.EnvironmentConfiguration;

import fab.FloatingActionController;

import com.google.android.gms.analytics.HitBuilders;

import g7.ContentType;

import java.util.List;

import loading.LoadPolicy;

import net.ralrevo.android.board.BoardApplication;
import net.ralrevo.android.board.BoardOverviewActivity;
import net.ralrevo.android.board.R;
import net.ralrevo.android.board.browser.BrowseContentActivity;
import net.ralrevo.android.board.drawer.MTNavigationDrawer;
import net.ralrevo.android.board.editor.thread.ThreadEditorActivity;
import net.ralrevo.android.board.navigation.filter.BoardNavigationFilterFragment;
import net.ralrevo.android.board.rest.model.Vehicle;
import net.ralrevo.android.board.search.SearchActivity;
import net.ralrevo.android.board.thread.ViewThreadActivity;

import links.LinkUtils;

import controller.BoardLoadListener;
import controller.FavouriteListener;
import controller.MarkReadListener;
import controller.MenuController;

import r7.BoardInfo;

import t8.FragmentReference;

import x8.RxBackend;

public class BoardContentActivity extends BaseActivity2 implements
        View.OnClickListener {
    public static final int NO_VALUE = 0;
    /**
     * Request codes tell the two results apart in onActivityResult. Threads opened from the
     * editor's result also use REQ_VIEW_THREAD, so returning from them refreshes the list too.
     */
    private static final int REQ_VIEW_THREAD = 70;
    private static final int REQ_START_THREAD_EDITOR = 80;
    private final FragmentReference<BoardNavigationFilterFragment> filterFragmentFragmentReference = new FragmentReference<BoardNavigationFilterFragment>();
    /**
     * Filled by getActivityComponent().inject(this) in onCreate; contentRepository and
     * navigationDrawer are used right after that call.
     */
    public RxBackend contentRepository;
    public EnvironmentConfiguration linkBuilder;
    public MTNavigationDrawer navigationDrawer;

    /**
     * Kept as a String. Favourite, mark-as-read, open-in-web and the full menu act only when it
     * matches [0-9]*, which guards the parseInt and Integer.valueOf calls.
     */
    private String boardId;
    private String boardName;
    private String canonicalUrl;
    private String faqUrl;
    private boolean hasBoards;
    private boolean hasThreads;
    /**
     * Together with isWritable this decides the FAB: logged-in users need a writable board, guests
     * need an open one. For example, open true and writable false shows the FAB to a guest but
     * hides it after login.
     */
    private boolean isOpen;
    private boolean isWritable;
    private ActivityComponent activityComponent;
    private MenuController menuController;
    private BoardContentViewHolder boardContentViewHolder;

    /**
     * Copies a loaded BoardInfo into the activity. A board or thread count above zero becomes
     * true, so a count of 0 sets hasBoards or hasThreads to false.
     */
    public static void bindBoard(BoardContentActivity activity, BoardInfo boardInfo) {
        activity.boardName = boardInfo.getName();
        activity.canonicalUrl = boardInfo.getCanonicalUrl();
        activity.faqUrl = boardInfo.getFaqUrl();
        activity.hasBoards = boardInfo.getBoardCount() > 0;
        activity.hasThreads = boardInfo.getThreadCount() > 0;

        activity.isOpen = boardInfo.isOpen();
        activity.isWritable = boardInfo.isWritable();

        final boolean favourite = boardInfo.isSubscribed();

        // update the floating action button (FAB)
        if (activity.boardContentViewHolder != null) {
            activity.boardContentViewHolder.setFabEnabled(activity.isLoggedIn() ? activity.isWritable : activity.isOpen);
        }

        activity.updateTitle();

        // remember the subscription state in the intent
        activity.getIntent().putExtra("isSubscribed", favourite);
        // Null until onCreateOptionsMenu has built it, or always null for non-numeric board ids.
        if (activity.menuController != null) {
            activity.menuController.setFavourite(favourite);
        }

        activity.getContentFragment().setBoardFaq(activity.boardId, activity.boardName, activity.faqUrl);
    }

    @Override
    public final void loadBoard(boolean applyFilters) {
        getContentFragment().refreshToTargetPosition(LoadPolicy.BACKGROUND);

        if (null != boardId) {
            contentRepository.fetchBoard(boardId, new BoardLoadListener(this));
        }
    }

    /**
     * Guests are sent to login. For logged-in users the menu flips to the new state before the
     * repository call, and the listener receives the same menuController and value. Nothing
     * happens when the menu or a numeric id is missing.
     */
    public final void setFavourite(boolean favourite) {
        if (isLoggedIn()) {
            if (null != menuController) {
                if (null != boardId && boardId.matches("[0-9]*")) {
                    int boardIdInt = Integer.parseInt(boardId);
                    menuController.setFavourite(favourite);
                    FavouriteListener listener = new FavouriteListener(
                            menuController, favourite);
                    if (favourite) {
                        contentRepository.addFavourite(ContentType.boards,
                                boardIdInt, listener);
                    } else {
                        contentRepository.removeFavourite(ContentType.boards,
                                boardIdInt, listener);
                    }
                }
            }
        } else {
            requestLogin();
        }
    }

    /**
     * Resets all three places that hold filter state: the filter fragment, the drawer and the
     * content fragment. The content fragment gets null here, whereas onDrawerClosed passes the
     * selected vehicles.
     */
    public final void clearFilters() {
        filterFragmentFragmentReference
                .get(this, R.id.board_navigation_filter_fragment).clearFilter();

        navigationDrawer.resetFilter();

        getContentFragment().updateFilters(null);
    }

    /**
     * activeFilter must be non-null. An empty list locks the filter drawer and marks the menu
     * filter inactive; a list of two vehicles unlocks the drawer and shows the filter as active.
     */
    public final void updateVehicleFilter(List<Vehicle> activeFilter) {
        BoardNavigationFilterFragment filterFragment = filterFragmentFragmentReference
                .get(this, R.id.board_navigation_filter_fragment);

        filterFragment.getBoardNavigationFilterAdapter().setVehicles(activeFilter);

        navigationDrawer.setFilterLocked(activeFilter.isEmpty());
        if (menuController != null) {
            menuController.setFilterActive(!activeFilter.isEmpty());
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQ_VIEW_THREAD) {
                getContentFragment().refreshToTargetPosition(LoadPolicy.NORMAL);
            } else if (requestCode == REQ_START_THREAD_EDITOR && null != data) {
                // A missing id yields -1 and skips opening anything. openInWeb picks the browser
                // view, which also needs the anonymous flag, over the native thread view.
                int threadId = data.getIntExtra(
                        "result.threadId", -1);
                boolean openInWeb = data.getBooleanExtra(
                        "result.openInWeb", false);

                if (threadId >= 0) {
                    Intent intent;
                    if (openInWeb) {
                        intent = new Intent(this, BrowseContentActivity.class);

                        intent.putExtra("threadId",
                                threadId);
                        intent.putExtra(
                                "anonymousContent",
                                !isLoggedIn()
                        );

                    } else {
                        intent = new Intent(this, ViewThreadActivity.class);
                        intent.putExtra("threadId",
                                threadId);
                    }

                    startActivityForResult(intent, REQ_VIEW_THREAD);
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        final Intent intent = getIntent();
        boardId = intent.getStringExtra("boardId");
        boardName = intent.getStringExtra("boardName");
        canonicalUrl = intent.getStringExtra("board.canonicalUrl");
        faqUrl = intent.getStringExtra("board.faqUrl");
        hasBoards = intent.getBooleanExtra("hasBoards", true);
        hasThreads = intent.getBooleanExtra("hasThreads", true);
        isOpen = intent.getBooleanExtra("board.open", false);
        isWritable = intent.getBooleanExtra("board.writable", false);

        if (boardId == null) {
            // Without a board id nothing else is set up, so onPostCreate skips its work because
            // the view holder stays null.
            finish();
        } else {
            // The result is set to OK up front, so the calling screen gets RESULT_OK whenever a
            // board was shown.
            setResult(Activity.RESULT_OK);

            // Injection must run before contentRepository and navigationDrawer are used below.
            getActivityComponent().inject(this);

            // load the board if any of following is missing without default
            String keys[] = {
                    "boardName",
                    "hasBoards",
                    "hasThreads",
                    "board.open",
                    "board.writable",
                    "isSubscribed",
                    "board.canonicalUrl",
                    "board.faqUrl"
            };
            // A single absent key is enough to fetch the whole board; isSubscribed is part of the
            // check even though onCreate never reads it.
            boolean missingBoardDetails = false;
            for (String key : keys) {
                if (!intent.hasExtra(key)) {
                    missingBoardDetails = true;
                    break;
                }
            }
            if (missingBoardDetails && null != boardId) {
                contentRepository.fetchBoard(boardId, new BoardLoadListener(
                        this));
            }

            // The content layout is set before attach. The filter drawer starts locked until
            // updateVehicleFilter receives a non-empty list.
            navigationDrawer.setContentLayout(R.layout.board_content);

            navigationDrawer.attach();
            navigationDrawer.setFilterLocked(true);

            // Created after the drawer is attached, so its ButterKnife lookup runs against the
            // attached content layout. Its constructor hides the FAB, and the rule below shows it
            // again when allowed.
            boardContentViewHolder = new BoardContentViewHolder(this, this);

            // update the floating action button (FAB)
            if (boardContentViewHolder != null) {
                boardContentViewHolder.setFabEnabled(isLoggedIn() ? isWritable : isOpen);
            }

            updateTitle();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Only numeric board ids get the full menu and a MenuController. Other ids get a
        // search-only menu, so later favourite and filter updates to the menu are skipped.
        if (null != boardId && boardId.matches("[0-9]*")) {
            getMenuInflater().inflate(R.menu.board_navigation, menu);

            Intent intent = getIntent();
            menuController = new MenuController(menu, intent);

            // are any filters active?
            BoardNavigationFilterFragment filterFragment = filterFragmentFragmentReference
                    .get(this, R.id.board_navigation_filter_fragment);

            // Restores the filter indicator from the fragment's adapter, for example after the
            // menu is recreated.
            menuController.setFilterActive(filterFragment
                    .getBoardNavigationFilterAdapter().hasActiveFilter());
        } else {
            getMenuInflater().inflate(R.menu.board_navigation_search_only, menu);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDrawerClosed(View drawerView) {

        super.onDrawerClosed(drawerView);

        // Filters are applied only when the end filter drawer closes, not on each selection
        // change, and closing other drawers does not touch them.
        if (drawerView.getId() == R.id.board_navigation_filter_drawer) {
            BoardNavigationFilterFragment filterFragment = filterFragmentFragmentReference
                    .get(this, R.id.board_navigation_filter_fragment);

            getContentFragment().updateFilters(
                    filterFragment.getBoardNavigationFilterAdapter()
                            .getSelectedVehicles());
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        // Each handled branch sets consumed. Items that no branch matches go to the superclass.
        boolean consumed = false;
        final int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            finish();
            consumed = true;
        } else if (itemId == R.id.board_navigation_add_favourite_action) {
            getTrackingHandler().track(
                    new HitBuilders.EventBuilder().setCategory("Favorites").setAction("Add").setLabel("board"));

            consumed = true;
            setFavourite(true);
        } else if (itemId == R.id.board_navigation_remove_favourite_action) {
            getTrackingHandler().track(
                    new HitBuilders.EventBuilder().setCategory("Favorites").setAction("Delete").setLabel("board"));

            consumed = true;
            setFavourite(false);
        } else if (itemId == R.id.board_navigation_filter_action) {
            MTNavigationDrawer navigationDrawer = getNavigationDrawer();
            // This local isOpen is the drawer state and shadows the board's isOpen field. The
            // action toggles the end drawer.
            boolean isOpen = navigationDrawer.getDrawerLayout()
                    .isDrawerOpen(GravityCompat.END);
            DrawerLayout layout = navigationDrawer.getDrawerLayout();
            if (isOpen) {
                layout.closeDrawer(GravityCompat.END);
            } else {
                layout.openDrawer(GravityCompat.END);
            }
            consumed = true;
        } else if (itemId == R.id.board_navigation_mark_as_read_action) {
            // A guest tap asks for login instead of marking the board read.
            if (isLoggedIn()) {
                consumed = true;
                if (null != boardId && boardId.matches("[0-9]*")) {
                    int boardIdInt = Integer.parseInt(boardId);
                    contentRepository.markAsRead(ContentType.boards, boardIdInt, new MarkReadListener(this));
                } else {
                    requestLogin();
                }
            } else {
                consumed = true;
                requestLogin();
            }
        } else if (itemId == R.id.board_navigation_reload_action) {
            getContentFragment().refreshToTargetPosition(LoadPolicy.NORMAL);
            consumed = true;
        } else if (itemId == R.id.board_navigation_open_in_web_action) {
            consumed = true;
            if (null != boardId && boardId.matches("[0-9]*")) {
                Intent intent = new Intent(this, BrowseContentActivity.class);

                intent.putExtra("menuParentClass", BoardOverviewActivity.class);
                intent.putExtra("suppressNativeViews",
                        true);

                // The id is stored as a boxed Integer extra, unlike the String id this activity
                // receives.
                intent.putExtra("boardId",
                        Integer.valueOf(boardId));

                intent.putExtra("anonymousContent", !isLoggedIn());

                startActivity(intent);
            }
        } else if (itemId == R.id.board_navigation_share_action) {
            Intent intent = new Intent(android.content.Intent.ACTION_SEND);

            intent.setType("text/plain");

            String title = getString(R.string.browse_activities_share);

            intent.putExtra(Intent.EXTRA_TITLE, title);

            // The canonical URL wins. Otherwise a URL is built from linkBuilder and the numeric
            // board id, or with null when the id is not numeric.
            String urlToBeSend = canonicalUrl != null ? canonicalUrl : LinkUtils
                    .buildUrl(linkBuilder, null, null,
                            (boardId != null && boardId.matches("[0-9]*")) ? Integer
                                    .valueOf(boardId) : null, null);

            intent.putExtra(Intent.EXTRA_TEXT, urlToBeSend);

            startActivity(Intent.createChooser(intent, title));

            consumed = true;
        } else if (itemId == R.id.board_navigation_search) {
            Intent intent = new Intent(this, SearchActivity.class);

            // The search screen receives the board's id and name so it can scope the search to
            // this board.
            intent.putExtra(
                    "extras.boardId",
                    this.boardId
            );

            intent.putExtra(
                    "extras.boardName",
                    this.boardName
            );

            startActivity(intent);

            consumed = true;
        }

        return consumed || super.onOptionsItemSelected(item);
    }

    @Override
    public final void startActivity(Intent intent) {

        if (intent.hasExtra(SearchManager.QUERY)) {
            final String oldQuery = intent.getStringExtra(SearchManager.QUERY);
            final String newQuery = boardName + " Forum " + oldQuery;

            intent.putExtra(SearchManager.QUERY, newQuery);
        }

        super.startActivity(intent);
    }

    @Override
    public final MTNavigationDrawer getNavigationDrawer() {
        return navigationDrawer;
    }

    public final BoardNavigationFragment getContentFragment() {

        // Looked up by its string-resource tag on every call rather than cached.
        return (BoardNavigationFragment) getSupportFragmentManager()
                .findFragmentByTag(getString(R.string.tag_board_content_fragment));
    }

    public final String getBoardName() {
        return boardName;
    }

    public final String getFaqUrl() {
        return faqUrl;
    }

    /**
     * Supplies the parent class that getActivityComponent passes to
     * BoardApplication.createActivityComponent.
     */
    public Class<? extends Activity> getParentActivityClass() {
        return BoardOverviewActivity.class;
    }

    public final boolean hasBoards() {
        return hasBoards;
    }

    public final boolean hasThreads() {
        return hasThreads;
    }

    public final void updateTitle() {
        if (boardName != null) {
            ActionBar actionBar = getSupportActionBar();

            if (null != actionBar) {
                actionBar.setTitle(boardName);
            }
        }
    }

    @Override
    public final boolean isDrawerEnabled() {

        return true;
    }

    @Override
    public final ActivityComponent getActivityComponent() {

        // Created lazily on first use, so inject in onCreate gets the same instance as later
        // callers.
        if (activityComponent == null) {
            activityComponent = BoardApplication.createActivityComponent(this, getParentActivityClass());
        }

        return activityComponent;
    }

    @Override
    public final void onDestroy() {

        // Dropped on destroy, so a call after this point builds a fresh component.
        activityComponent = null;
        super.onDestroy();
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {

        super.onPostCreate(savedInstanceState);
        // Runs after onCreate, so the holder exists only when a board id was present. Its FAB
        // controller then becomes the content fragment's scroll detector.
        if (boardContentViewHolder != null) {
            FloatingActionController scrollReactionsListener = boardContentViewHolder.getListener();

            BoardNavigationFragment contentFragment = getContentFragment();
            contentFragment.setScrollDetector(scrollReactionsListener);
        }
    }

    @Override
    public void onClick(View v) {
        // FAB taps land here. The board id is passed as a String, and the editor's result is read
        // in onActivityResult under REQ_START_THREAD_EDITOR.
        if (isLoggedIn()) {
            final Intent intent = new Intent(this, ThreadEditorActivity.class);
            intent.putExtra("extra.BoardId", boardId);


            startActivityForResult(intent, REQ_START_THREAD_EDITOR);
        } else {
            requestLogin();
        }
    }

    public final String getBoardId() {
        return boardId;
    }
}
