package net.ralrevo.android.board.profile.bookmarks

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import b6.BaseActivity2
import b6.FontHelper
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import ja.Logger
import n8.SpacingItemDecoration
import net.ralrevo.android.board.BoardApplication
import net.ralrevo.android.board.R
import net.ralrevo.android.board.database.entities.BookmarkPostEntry
import net.ralrevo.android.board.rest.model.Post
import t6.DatabaseManager
import scroll.EndlessScrollHelper
import x8.RxBackend
import com.squareup.picasso.Picasso
import y7.BookmarksPostAdapter
import y7.BookmarksPostItem
import java.sql.SQLException
import java.util.LinkedList
import javax.inject.Inject

class BookmarksPostFragment() : Fragment(), RecyclerView.OnChildAttachStateChangeListener,
    EndlessScrollHelper.EndlessScrollListener {

    /** Constants */
    companion object {

        /** amount of bookmark posts per fetch */
        private const val PAGINATION_AMOUNT: Int = 10
    }

    /** List of posts */
    @JvmField
    @BindView(R.id.bookmarks_fragment_list)
    var list: RecyclerView? = null

    /** headline of empty list hint */
    @JvmField
    @BindView(R.id.bookmarks_fragment_empty_list_hint_headline)
    var emptyListHeadline: TextView? = null

    /** text of empty list hint */
    @JvmField
    @BindView(R.id.bookmarks_fragment_empty_list_hint_text)
    var emptyListText: TextView? = null

    /** complete empty list hint view */
    @JvmField
    @BindView(R.id.bookmarks_fragment_empty_list_hint)
    var emptyListHint: LinearLayout? = null

    /**
     * Picasso instance to be used for image display
     */
    @Inject
    lateinit var picasso: Picasso

    @Inject
    lateinit var rxBackend: RxBackend

    /**
     * Database helper instance
     */
    @Inject
    lateinit var lifecycleDatabaseHelper: DatabaseManager

    /** private instance of ButterKnife unbinder */
    private var unBinder: Unbinder? = null

    /** private instance of recyclerview adapter */
    private var bookmarksPostAdapter: BookmarksPostAdapter? = null

    /** manages endless scrolling */
    private val endlessScrollHelper = EndlessScrollHelper(this)

    /** List of post IDs persist in a local database */
    private var entriesList: MutableList<BookmarkPostEntry> = LinkedList()

    /** Changes each time paging restarts, so responses to pages requested before then are dropped. */
    private var pageRequestGeneration = 0

    /**
     * The instance survives configuration changes, so injected members, the adapter and
     * entriesList outlive the view.
     */
    init {
        retainInstance = true
    }

    /** The callback that pairs the fetched posts with their stored titles and hands them to the adapter.*/
    internal class PostsLoadCallback(val postTitles: HashMap<Int, String>,
                                     val fragment: BookmarksPostFragment,
                                     val requestGeneration: Int) : RxBackend.ListCallback() {

        @Suppress("UNCHECKED_CAST")
        override fun onSuccess(posts: Any) {

            // First, create final list of items with updated titles
            val finalList = mutableListOf<BookmarksPostItem>()
            (posts as List<Post>).forEach {

                // find related title in list
                var title: String? = null
                // Posts without an id get a null title rather than a lookup.
                it.id?.let {
                    title = postTitles[it]
                }

                // Items follow the order the backend returns, not the order of idList.
                finalList.add(BookmarksPostItem(it, title));
            }

            // ... then tell the adapter to populate itself with it, unless paging has restarted since
            if (requestGeneration == fragment.pageRequestGeneration) {
                fragment.bookmarksPostAdapter?.addPosts(finalList)
            }
        }
    };

    /** loads the next page of bookmarked posts */
    @SuppressLint("UseSparseArrays")
    override fun loadNextPage() {

        // initialize locals
        val amount = Math.min(PAGINATION_AMOUNT, entriesList.size)
        // Takes at most PAGINATION_AMOUNT entries from the front of entriesList, so each call
        // consumes them: with 23 stored entries the calls fetch 10, 10, 3 and then an empty id
        // list.
        val idList = ArrayList<Int>(amount);
        val postTitles = HashMap<Int, String>(amount);
        repeat(amount) {
            // Removing from index 0 keeps the database order; entriesList is a LinkedList when
            // first created, but after a load it holds whatever queryForAll returned.
            val entry = entriesList.removeAt(0)
            // A repeated postId keeps only its last title here, while idList still holds the id
            // twice.
            postTitles.put(entry.postId, entry.title);
            idList.add(entry.postId)
        }

        // Fetch the posts, the callback handles the result
        rxBackend.fetchPosts(idList, PostsLoadCallback(postTitles, this, pageRequestGeneration));
    }

    /** load all post entries from database */
    fun loadEntriesFromDatabase() {

        // Show the hint during loading
        emptyListHint?.visibility = View.VISIBLE

        try {

            // query database
            val dao = lifecycleDatabaseHelper.helper.bookmarksPostDao
            // Replaces the pending queue entirely, so pages already consumed become loadable again
            // after a reload.
            entriesList = dao.queryForAll()

            // Hide hint if list is not empty
            if (entriesList.isNotEmpty()) {
                // The hint is shown first and only hidden once entries exist; on a database error
                // it stays visible.
                emptyListHint?.visibility = View.GONE
            }

            // reset the items of the recyclerview adapter
            bookmarksPostAdapter?.setPosts(null)

            // initialize loading
            pageRequestGeneration++
            loadNextPage()
        } catch (e1: SQLException) {
            // On failure the adapter keeps its previous posts and no page is requested.
            Logger.error(e1, "Accessing database failed")
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is BaseActivity2) {
            // Injection only happens when hosted by BaseActivity2; in any other host the lateinit
            // fields stay unset and the adapter creation below throws.
            BoardApplication.createFragmentComponent(context.getActivityComponent(), this).inject(this)
        }

        // Initialize adapter
        bookmarksPostAdapter = BookmarksPostAdapter(requireContext(), picasso)
        // Safe cast here, whereas onCreateView casts parentFragment without one and throws if it
        // is not a BookmarksOverviewFragment.
        bookmarksPostAdapter?.setOverviewFragment(parentFragment as? BookmarksOverviewFragment)

    }

    /** handles the context menu selection */
    override fun onContextItemSelected(item: MenuItem): Boolean {
        var ret = false;

        when (item.getItemId()) {
            net.ralrevo.android.board.R.id.bookmark_posts_context_menu_delete_action -> {

                // get index of selected item and the id
                val position = bookmarksPostAdapter?.getSelectedPosition()
                val id = bookmarksPostAdapter?.getSelectedPostId();

                try {
                    // then remove the item from database
                    if (id != null) {
                        val dao = lifecycleDatabaseHelper.helper.bookmarksPostDao

                        // The adapter row is removed only when the database actually deleted
                        // something, keeping list and storage in step.
                        if (dao.deleteById(id) > 0) {
                            // Without a selected position the row cannot be located, so the whole
                            // list is rebuilt from the database.
                            position?.let {

                                bookmarksPostAdapter?.removePostAt(position);

                                // Show hint if list is empty now
                                if (bookmarksPostAdapter?.itemCount == 0) {
                                    emptyListHint?.visibility = View.VISIBLE
                                }
                            } ?:
                                    // reload everything at once
                            loadEntriesFromDatabase();
                        } else {

                            // no item was deleted
                            Logger.warn("No bookmark item deleted");
                        }
                    }


                } catch (e1: SQLException) {
                    Logger.error(e1, "Accessing database failed")
                }

                // The delete action counts as handled even when nothing was deleted or the
                // database failed.
                ret = true
            }
        }

        // Other menu items fall through to the default handling; true only if either side handled
        // it.
        if (!ret && !super.onContextItemSelected(item)) {
            return false;
        } else {
            return true;
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View? {

        val v = inflater.inflate(net.ralrevo.android.board.R.layout.bookmarks_fragment, container, false)

        unBinder = ButterKnife.bind(this, v)

        FontHelper.applyFont( FontHelper.FontWeight.bold, emptyListHeadline)
        FontHelper.applyFont( FontHelper.FontWeight.regular, emptyListText)

        list?.apply {
            layoutManager = LinearLayoutManager(v.context, LinearLayoutManager.VERTICAL, false)
        }


        list?.itemAnimator = DefaultItemAnimator()

        val dividerItemDecoration = SpacingItemDecoration(v.context, R.dimen.board_app_default_outer_spacing);
        list?.addItemDecoration(dividerItemDecoration)


        // set endless scroll listener if this fragment
        list?.addOnChildAttachStateChangeListener(this);

        // Replaces the adapter built in onAttach, so posts loaded before the view existed are not
        // shown.
        bookmarksPostAdapter = BookmarksPostAdapter(requireContext(), picasso)
        bookmarksPostAdapter?.setOverviewFragment(parentFragment as BookmarksOverviewFragment)

        list?.adapter = bookmarksPostAdapter
        return v
    }

    override fun onDestroyView() {
        // Releases the bound views; they are null after this, which the safe calls elsewhere rely
        // on.
        unBinder?.unbind();

        super.onDestroyView();
    }

    override fun onChildViewAttachedToWindow(view: View) {
        val count = list?.childCount
        val index = list?.getChildLayoutPosition(view)

        // Only the last laid-out child can mean the end of the list is near.
        if (count != null && index != null && index == (count - 1)) {
            checkEndlessScroll(view);
        }
    }

    fun checkEndlessScroll(view: View) {
        // this is the last child view in the layout, check if last position is visible
        val adapter = list?.adapter;

        if (adapter != null) {
            // if the view is currently visible, notify endless scroll helper
            val viewPosition = list?.getChildAdapterPosition(view)
            // A negative position means the view has no valid adapter position, so it is ignored.
            if (viewPosition != null && viewPosition >= 0) {
                endlessScrollHelper.checkPosition(viewPosition, adapter.itemCount);
            }
        }
    }

    /**
     * Entries are reread on every resume so bookmarks changed elsewhere appear, restarting
     * pagination from the first page.
     */
    override fun onResume() {
        // read all entries
        loadEntriesFromDatabase();
        super.onResume();
    }

    override fun onChildViewDetachedFromWindow(view: View) {
        val count = list?.childCount
        // After a detach the new last child may be the end of the data, so it is checked again.
        if (count != null && count > 0) {

            // check the last child that is still in the layout
            val lastChild = list?.getChildAt(count - 1);

            lastChild?.let { checkEndlessScroll(it); }
        }
    }
}
