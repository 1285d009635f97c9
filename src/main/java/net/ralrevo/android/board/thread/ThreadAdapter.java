/*
 * Turns a thread's loaded posts into the flat row list a RecyclerView shows, and routes clicks on
 * those rows to the fragment and screen. Posts are kept by page in a map ordered by page number.
 * Every change to the pages, thread details or view options calls update, which rebuilds the rows
 * from scratch and notifies the whole list. Binding the loading row is what asks the fragment for
 * data: a first reload while nothing is loaded, the next page afterwards. The post rows' check
 * boxes and the click handlers share one set of selected post ids.
 */
package net.ralrevo.android.board.thread;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import content.ContentLinkListener;
import content.ThreadService;

import i8.ViewThreadMetadata;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import net.ralrevo.android.board.R;
import net.ralrevo.android.board.browser.BrowseContentActivity;
import net.ralrevo.android.board.navigation.BoardContentActivity;
import net.ralrevo.android.board.rest.model.Attachment;
import net.ralrevo.android.board.thread.post.PostContextMenuFragment;

import org.joda.time.DateTime;

import threads.PageNavigationItem;
import threads.ThreadPost;

/**
 * The rows of a thread: its header, then its loaded pages in order (each after the first with a
 * row naming it), a row for each gap between loaded pages and a loading row while more follow.
 * It also keeps which posts are selected for quoting.
 */
public final class ThreadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements ui.OnPositionClickListener, n8.OnPositionClickListener {
    /**
     * View types returned by getItemViewType and switched on in onCreateViewHolder. The loading
     * type is also the fallback for any row that matches no other type.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_PAGE = 1;
    private static final int TYPE_POST = 2;
    private static final int TYPE_MISSING = 3;
    private static final int TYPE_LOADING = 4;
    /**
     * Sentinel rows compared by identity, so each stands for exactly one header row or one loading
     * row in rows.
     */
    private static final Object HEADER = new Object();
    private static final Object LOADING = new Object();

    /** The pages not loaded between two loaded ones. */
    static final class MissingPages {
        /**
         * Keys of the loaded pages on either side of the gap; every page strictly between them is
         * absent.
         */
        final int pageAbove;
        final int pageBelow;

        MissingPages(int pageAbove, int pageBelow) {
            this.pageAbove = pageAbove;
            this.pageBelow = pageBelow;
        }
    }

    private final ThreadDisplayFragment fragment;
    private ViewThreadActivity activity;
    private final ContentLinkListener linkListener;
    private final ThreadService threadService;
    private final Picasso picasso;
    private ActionModeCallbacks actionModeCallbacks;
    private ViewThreadMetadata threadDetails;
    private ViewThreadMetadata.ViewOptions viewOptions;
    /**
     * Posts by page number. The TreeMap keeps its keys ascending, and that order fixes the order
     * of pages in rows.
     */
    private final TreeMap<Integer, List<ThreadPost>> pages = new TreeMap<>();
    /**
     * Ids of posts picked for quoting. Because it is a set, selecting a post twice keeps one
     * entry.
     */
    private final Set<Integer> selectedItems = new HashSet<>();
    /**
     * Flat row list rebuilt by update; every lookup and click handler indexes into it by position.
     */
    private final List<Object> rows = new ArrayList<>();
    /**
     * Set by removeLoadingItems to keep the loading row out until addPosts takes the next batch.
     */
    private boolean loadingRemoved;
    /**
     * Guards the single reload that is asked for when the loading row is bound while no pages are
     * loaded.
     */
    private boolean firstLoadAsked;
    private String pageTitle;

    public ThreadAdapter(ThreadDisplayFragment fragment, ViewThreadActivity activity, ViewThreadMetadata threadDetails,
                         ContentLinkListener linkListener, ThreadService threadService, Picasso picasso) {
        this.fragment = fragment;
        this.threadDetails = threadDetails;
        this.linkListener = linkListener;
        this.threadService = threadService;
        this.picasso = picasso;
        setActivity(activity);
        // At this point there are no pages, so update adds only the header and the loading row and
        // never asks the pagination controller.
        update();
    }

    /** The screen that shows the list now: the retained adapter outlives a turned one. */
    public void setActivity(ViewThreadActivity activity) {
        this.activity = activity;
        // A new callbacks object bound to this activity. Post holders created earlier keep the one
        // that onCreateViewHolder passed to them.
        this.actionModeCallbacks = new ActionModeCallbacks(activity);
    }

    public void setThreadDetails(ViewThreadMetadata threadDetails) {
        this.threadDetails = threadDetails;
        // Rebuilding the rows makes the header bind again with the new details.
        update();
    }

    public void setViewOptions(ViewThreadMetadata.ViewOptions viewOptions) {
        this.viewOptions = viewOptions;
        // Rebinding lets post rows compare their author with the thread author's name; until
        // options are set, that marker stays hidden.
        update();
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public boolean isPopulated() {
        return !pages.isEmpty();
    }

    /** The loaded pages, in place of all before. */
    public void setPosts(List<ThreadPost> posts) {
        // Clearing first makes this batch the only content. An empty list leaves the header and,
        // since addPosts resets the flag, the loading row.
        pages.clear();
        addPosts(posts);
    }

    /**
     * Where posts end up follows only from their page numbers in the map, so appending, prepending
     * and merging all share addPosts.
     */
    public void appendPosts(List<ThreadPost> posts) {
        addPosts(posts);
    }

    public void prependPosts(List<ThreadPost> posts) {
        addPosts(posts);
    }

    public void mergePosts(List<ThreadPost> posts) {
        addPosts(posts);
    }

    /** Puts the posts with their pages, in page order. */
    public void addPosts(List<ThreadPost> posts) {
        // The first pass drops every page the batch touches, so a reloaded page replaces the old
        // one instead of gaining duplicate posts; pages outside the batch stay. For example, with
        // pages 0, 1 and 2 loaded, a batch for pages 2 and 3 leaves 0 and 1 plus the new 2 and 3.
        for (ThreadPost post : posts) {
            pages.remove(post.getPageNumber());
        }
        // The second pass regroups the batch by page and keeps the batch's order within each page.
        for (ThreadPost post : posts) {
            List<ThreadPost> page = pages.get(post.getPageNumber());
            if (page == null) {
                page = new ArrayList<>();
                pages.put(post.getPageNumber(), page);
            }
            page.add(post);
        }
        // A fresh batch lets the loading row come back when the pagination controller reports a
        // next page.
        loadingRemoved = false;
        update();
    }

    /** Removes the pages of the rows at these positions; the header stays. */
    public void removePositions(List<Integer> positions) {
        // Positions are read against the rows as they were before the rebuild, because update runs
        // only after the loop. A page row resolves to its page too, so passing its position
        // removes that whole page.
        for (Integer position : positions) {
            ThreadPost post = getPost(position);
            if (post != null) {
                pages.remove(post.getPageNumber());
            }
        }
        update();
    }

    public void removeLoadingItems() {
        // Keeps the loading row out of every rebuild until addPosts clears the flag.
        loadingRemoved = true;
        update();
    }

    /** The post or page row at the position, or null for the header, a gap or the loading row. */
    public ThreadPost getPost(int position) {
        // A position out of range gives null rather than throwing.
        Object row = position >= 0 && position < rows.size() ? rows.get(position) : null;
        return row instanceof ThreadPost ? (ThreadPost) row : null;
    }

    public int getPostPosition(int postId) {
        for (int i = 0; i < rows.size(); i++) {
            // Page rows are skipped because they also pass the ThreadPost check. When no row has
            // the id, 0 is returned, which is the header's position.
            if (rows.get(i) instanceof ThreadPost && !(rows.get(i) instanceof PageNavigationItem)
                    && ((ThreadPost) rows.get(i)).getPostId() == postId) {
                return i;
            }
        }
        return 0;
    }

    /** The row that starts the page: its page row, or for the first page its first post. */
    public int getPageStartPosition(int page) {
        for (int i = 0; i < rows.size(); i++) {
            // For pages after the first, the page row comes before their posts and is found first.
            // When the page has no rows, 0 is returned.
            if (rows.get(i) instanceof ThreadPost && ((ThreadPost) rows.get(i)).getPageNumber() == page) {
                return i;
            }
        }
        return 0;
    }

    public int getPageEndPosition(int page) {
        // Keeps the last matching row, and stays 0 when the page is not loaded.
        int end = 0;
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i) instanceof ThreadPost && ((ThreadPost) rows.get(i)).getPageNumber() == page) {
                end = i;
            }
        }
        return end;
    }

    /** The selected posts, by id. */
    public Collection<Integer> getSelectedItems() {
        // Returns the live set, so later selection changes show through it.
        return selectedItems;
    }

    /** The post's id when it is loaded, else null. */
    public Integer findPost(int postId) {
        // Gives the id back, boxed, when any loaded post has it.
        return findSelectedPost(postId) != null ? postId : null;
    }

    public ThreadPost findSelectedPost(Integer postId) {
        // Searches every loaded page, not only the selection; a null id matches nothing.
        for (List<ThreadPost> page : pages.values()) {
            for (ThreadPost post : page) {
                if (postId != null && post.getPostId() == postId) {
                    return post;
                }
            }
        }
        return null;
    }

    public void clearSelection() {
        selectedItems.clear();
        // A full notify, so each post row binds again with its select button unchecked.
        notifyDataSetChanged();
    }

    private void update() {
        // The header always comes first in the rebuilt rows.
        rows.clear();
        rows.add(HEADER);
        Integer previous = null;
        for (Map.Entry<Integer, List<ThreadPost>> page : pages.entrySet()) {
            // A gap row goes between pages that are not adjacent. With pages 0 and 3 loaded,
            // MissingPages(0, 3) stands for pages 1 and 2.
            if (previous != null && page.getKey() > previous + 1) {
                rows.add(new MissingPages(previous, page.getKey()));
            }
            // Page 0 follows the header directly with no page row. Each later page gets one,
            // carrying the page count of its first post.
            if (page.getKey() > 0) {
                rows.add(new PageNavigationItem(page.getKey(), page.getValue().get(0).getPageCount()));
            }
            rows.addAll(page.getValue());
            previous = page.getKey();
        }
        // This amounts to: the loading row was not removed, and either nothing is loaded or a next
        // page exists. While no pages are loaded, the pagination controller is never asked.
        if (pages.isEmpty() && !loadingRemoved || !pages.isEmpty() && !loadingRemoved && fragment.getPaginationController().hasNextPage()) {
            rows.add(LOADING);
        }
        // A full notify, since the rebuild yields no per-row changes.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object row = position >= 0 && position < rows.size() ? rows.get(position) : null;
        // The page check has to come before the post check, because page rows also pass the
        // ThreadPost test.
        if (row == HEADER) {
            return TYPE_HEADER;
        } else if (row instanceof PageNavigationItem) {
            return TYPE_PAGE;
        } else if (row instanceof ThreadPost) {
            return TYPE_POST;
        } else if (row instanceof MissingPages) {
            return TYPE_MISSING;
        }
        return TYPE_LOADING;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Page and loading rows need no holder fields, so anonymous subclasses of the abstract
        // ViewHolder are enough.
        switch (viewType) {
            case TYPE_HEADER:
                return new ViewThreadHeaderViewHolder(inflater.inflate(R.layout.thread_view_header, parent, false), this);
            case TYPE_POST:
                return new PostViewHolder(inflater.inflate(R.layout.thread_view_list_item_post, parent, false), this,
                        actionModeCallbacks, linkListener, fragment, picasso);
            case TYPE_MISSING:
                return new ViewThreadMissingViewHolder(inflater.inflate(R.layout.thread_view_list_item_missing, parent, false), this);
            case TYPE_PAGE:
                return new RecyclerView.ViewHolder(inflater.inflate(R.layout.thread_view_list_item_page, parent, false)) {
                };
            default:
                return new RecyclerView.ViewHolder(inflater.inflate(R.layout.board_navigation_list_item_loading, parent, false)) {
                };
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object row = rows.get(position);
        if (holder instanceof ViewThreadHeaderViewHolder) {
            ((ViewThreadHeaderViewHolder) holder).bind(threadDetails);
        } else if (holder instanceof PostViewHolder) {
            bindPost((PostViewHolder) holder, (ThreadPost) row);
        } else if (row instanceof PageNavigationItem) {
            // Page numbers are zero-based in the data and shown one-based: key 2 with a count of 5
            // is displayed as 3 of 5.
            PageNavigationItem page = (PageNavigationItem) row;
            ((TextView) holder.itemView).setText(holder.itemView.getContext().getString(R.string.view_thread_list_item_post_page,
                    page.getPageNumber() + 1, page.getPageCount()));
        } else if (row == LOADING && pages.isEmpty()) {
            // the first load: once, at the thread's entry point
            if (!firstLoadAsked) {
                // The flag is set before reload is called, so a rebind during the reload does not
                // ask again.
                firstLoadAsked = true;
                fragment.reload();
            }
        } else if (row == LOADING) {
            // Each time the loading row is bound, as it scrolls into view, it asks for the next
            // page.
            fragment.loadNextPage();
        }
    }

    private void bindPost(PostViewHolder holder, ThreadPost post) {
        holder.postHeaderText.setText(threadDetails.getThreadTitle());
        holder.loadAvatar(post);
        holder.authorName.setText(post.getUserName());
        // Joda pattern: day, month and four-digit year, then the time on a 24-hour clock.
        holder.time.setText(post.getDate().toString("dd.MM.yyyy, HH:mm"));
        holder.teamIndicator.setVisibility(post.isPostedByModerator() ? View.VISIBLE : View.GONE);
        // Shown only once view options are set and the post's user name equals the thread author's
        // name.
        holder.threadAuthorIndicator.setVisibility(viewOptions != null && post.getUserName().equals(viewOptions.getThreadAuthorName())
                ? View.VISIBLE : View.GONE);
        holder.thumbsUp.setText(String.valueOf(post.getThumbsUp()));
        holder.thumbsUp.setVisibility(post.getThumbsUp() > 0 ? View.VISIBLE : View.GONE);
        // In multi-selection the check box takes the place of the context menu button, and its
        // state comes from the shared set of selected ids.
        boolean selecting = activity.isMultiSelection();
        holder.selectButton.setVisibility(selecting ? View.VISIBLE : View.GONE);
        holder.selectButton.setChecked(selectedItems.contains(post.getPostId()));
        holder.contextMenu.setVisibility(selecting ? View.GONE : View.VISIBLE);
        holder.setMarkdownText(threadService.getRenderer(), post);
        holder.showGallery(post.getPostId(), post.getImageCount(), post.getImages());
        DateTime editableUntil = post.getEditableUntil();
        // Checked against the clock at bind time, so the button keeps its state until the row is
        // bound again.
        holder.editButton.setVisibility(editableUntil != null && DateTime.now().isBefore(editableUntil) ? View.VISIBLE : View.GONE);
        Attachment attachment = post.getAttachment();
        holder.attachment.setVisibility(attachment != null ? View.VISIBLE : View.GONE);
        if (attachment != null) {
            holder.attachment.setText(attachment.getTitle());
            // The listener is set on every bind because holders are reused for other posts; it
            // captures this post's attachment.
            holder.attachment.setOnClickListener(v -> {
                Uri uri = Uri.parse(attachment.getUrl());
                // Audio attachments open by their URI alone. Any other type, including a missing
                // mime type, goes through the named variant with the title and file extension.
                if (attachment.getMimeType() != null && attachment.getMimeType().startsWith("audio")) {
                    PostViewHolder.openAttachment(holder, uri);
                } else {
                    PostViewHolder.openAttachmentNamed(holder, uri, attachment.getTitle(), attachment.getFileExtension());
                }
            });
        }
    }

    /** The header (its board opens), or a gap ("UP": the page above the lower block, else the one below the upper). */
    @Override
    public void onPositionClick(int position, String tag) {
        Object row = position >= 0 && position < rows.size() ? rows.get(position) : null;
        // The header opens the board only when the thread details carry a board id.
        if (row == HEADER && threadDetails.getBoardId() != null) {
            activity.startActivity(new Intent(activity, BoardContentActivity.class).putExtra("boardId", threadDetails.getBoardId()));
        } else if (row instanceof MissingPages) {
            MissingPages gap = (MissingPages) row;
            // For gap (0, 3), the tag UP loads page 2 and any other tag loads page 1, so the gap
            // shrinks by one page from the chosen side.
            fragment.getPaginationController().loadPage("UP".equals(tag) ? gap.pageBelow - 1 : gap.pageAbove + 1);
        }
    }

    /** A post: its author's page, its editor, or its selection for quoting. */
    @Override
    public void onItemClick(int position, Object type) {
        // Positions that getPost maps to null (header, gap, loading row) are ignored.
        ThreadPost post = getPost(position);
        if (post == null) {
            return;
        }
        if ("author".equals(type)) {
            // Opens the author's profile URL in the in-app browser, marked as anonymous when
            // nobody is logged in.
            activity.startActivity(new Intent(activity, BrowseContentActivity.class).putExtra("completeUrl", post.getProfileUrl())
                    .putExtra("anonymousContent", !activity.isLoggedIn()));
        } else if ("edit".equals(type)) {
            activity.openEditPost(post.getPostId());
        } else if ("select".equals(type)) {
            // Only the set changes here; no notify follows.
            selectedItems.add(post.getPostId());
        } else if ("unselect".equals(type)) {
            selectedItems.remove(post.getPostId());
        }
    }

    /** A post's menu, or the start of a selection in its text. */
    @Override
    public void onItemLongClick(int position, Object type) {
        ThreadPost post = getPost(position);
        if (post == null) {
            return;
        }
        if ("partialQuote".equals(type)) {
            // partialQuote hands the position and id to the action mode callbacks and shows no
            // menu.
            actionModeCallbacks.setSelectedPost(position, post.getPostId());
        } else if (!activity.isMultiSelection()) {
            PostContextMenuFragment menu = new PostContextMenuFragment();
            menu.setCallbacks(fragment);
            menu.bindPost(threadDetails, post);
            // The tag is how the menu is found again later, as PostActionsTest does.
            menu.show(activity.getSupportFragmentManager(), "thread.postContextMenu");
        }
    }
}
