/*
 * Flattens announcements, virtual boards, board sections and loaded thread pages into one row list
 * for a RecyclerView. Every setter stores its part and calls update, which rebuilds all rows from
 * the stored parts and reports a full change. Thread pages live in a map sorted by page number;
 * update puts a gap row between pages that are not consecutive and ends with a loading row while
 * the scroll helper reports more. A row's view type comes from its item's class, and binding
 * chooses its branch by holder class.
 */
package net.ralrevo.android.board.navigation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import audio.AudioTracker;

import boardlist.ContextMenuHelper;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.ralrevo.android.board.R;
import net.ralrevo.android.board.navigation.virtual.VirtualBoardViewHolder;
import net.ralrevo.android.board.rest.model.Announcement;

import org.joda.time.DateTime;

import pagination.EndlessScrollHelper;

import r7.BoardInfo;
import r7.ThreadDisplayObject;

import sections.UndefinedSectionHeader;

import ui.OnPositionClickListener;

import z8.TimeFormatter;

/**
 * The rows of a board list: announcements, screens such as the history, the boards under their
 * section headings, then the board's threads page by page, a row for each gap between loaded
 * pages and a loading row while more pages follow.
 */
public final class ThreadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** The section of boards without a group. */
    public static final String UNDEFINED_SECTION = "__undefined";
    /**
     * View type ids: getItemViewType picks one from the item's class and onCreateViewHolder maps
     * it to a layout, so the values only need to differ.
     */
    private static final int TYPE_BOARD = 1;
    private static final int TYPE_BOARD_WITHOUT_IMAGE = 2;
    private static final int TYPE_HEADLINE = 3;
    private static final int TYPE_THREAD = 4;
    private static final int TYPE_THREAD_MISSING = 5;
    private static final int TYPE_VIRTUAL_BOARD = 6;
    private static final int TYPE_ANNOUNCEMENT = 7;
    private static final int TYPE_LOADING = 8;
    /**
     * Sentinel item for the loading row, recognised by identity in onBindViewHolder;
     * getItemViewType reaches it through its fallback.
     */
    private static final Object LOADING = new Object();

    /** The rows between two loaded pages that are not loaded yet. */
    public static final class MissingPages {
        /**
         * The loaded pages on each side of the gap; update creates this only when pageBelow is
         * more than pageAbove + 1.
         */
        private final int pageAbove;
        private final int pageBelow;

        MissingPages(int pageAbove, int pageBelow) {
            this.pageAbove = pageAbove;
            this.pageBelow = pageBelow;
        }

        /** The page to load: next to the page below the gap (up) or to the page above it (down). */
        public int pageToLoad(boolean up) {
            // Example: a gap between pages 2 and 5 loads page 4 going up and page 3 going down.
            return up ? pageBelow - 1 : pageAbove + 1;
        }
    }

    private final TimeFormatter timeFormatter;
    private final EndlessScrollHelper endlessScrollHelper;
    private final ContextMenuHelper contextMenuHelper;
    private final OnPositionClickListener clickListener;
    private final Picasso picasso;
    /**
     * Each part starts empty, so update works before any setter has run.
     */
    private List<Announcement> announcements = Collections.emptyList();
    private List<u7.ThreadAdapter> virtualBoards = Collections.emptyList();
    private Map<String, List<?>> sections = new LinkedHashMap<>();
    /**
     * Sorted by page number, which update relies on both to list pages in order and to find gaps
     * between them.
     */
    private final TreeMap<Integer, List<ThreadDisplayObject>> pages = new TreeMap<>();
    /**
     * Set by hideLoadingIndicator and cleared again by addThreads.
     */
    private boolean loadingHidden;
    /**
     * The flattened rows, rebuilt from scratch on every update; adapter positions and the find
     * methods index this list.
     */
    private final List<Object> rows = new ArrayList<>();

    public ThreadAdapter(TimeFormatter timeFormatter, EndlessScrollHelper endlessScrollHelper, ContextMenuHelper contextMenuHelper,
                         OnPositionClickListener clickListener, AudioTracker adapterConfig, Picasso picasso) {
        this.timeFormatter = timeFormatter;
        this.endlessScrollHelper = endlessScrollHelper;
        this.contextMenuHelper = contextMenuHelper;
        this.clickListener = clickListener;
        this.picasso = picasso;
        // The context menu helper looks rows up through getItem, so it sees the same positions as
        // the list.
        contextMenuHelper.setItems(this::getItem);
    }

    public void setAnnouncements(List<Announcement> announcements) {
        // Copies the list, so later changes to the caller's list do not reach the rows.
        this.announcements = new ArrayList<>(announcements);
        update();
    }

    public void setVirtualBoards(List<u7.ThreadAdapter> virtualBoards) {
        this.virtualBoards = new ArrayList<>(virtualBoards);
        update();
    }

    /** The boards by section, in the map's order. */
    public void setBoards(Map<String, ? extends List<?>> sections) {
        this.sections = new LinkedHashMap<>(sections);
        update();
    }

    /** The first page of threads, in place of all loaded ones. */
    public void setThreads(List<ThreadDisplayObject> threads) {
        // Clearing first drops every loaded page, so afterwards only the pages of these threads
        // remain.
        pages.clear();
        addThreads(threads);
    }

    /**
     * Prepending, appending and inserting share addThreads: where threads land is decided by their
     * page numbers, not by which method is called.
     */
    public void prependThreads(List<ThreadDisplayObject> threads) {
        addThreads(threads);
    }

    public void appendThreads(List<ThreadDisplayObject> threads) {
        addThreads(threads);
    }

    public void insertThreads(List<ThreadDisplayObject> threads) {
        addThreads(threads);
    }

    /** Puts each thread with its page, in page order. */
    private void addThreads(List<ThreadDisplayObject> threads) {
        for (ThreadDisplayObject thread : threads) {
            List<ThreadDisplayObject> page = pages.get(thread.getPage());
            // A stored page is replaced unless its first thread belongs to this batch, so a
            // batch's threads for one page pile up in one list. Example: page 2 holds [a, b] and
            // the batch is [c, d], both page 2: c finds a outside the batch and starts a new page
            // [c], then d finds c inside it and gives [c, d].
            if (page == null || page.isEmpty() || !threads.contains(page.get(0))) {
                page = new ArrayList<>();
                pages.put(thread.getPage(), page);
            }
            page.add(thread);
        }
        // New threads bring back a loading row hidden after a failed load.
        loadingHidden = false;
        update();
    }

    /**
     * Page numbers that are not stored are ignored; a removed page between two kept ones shows as
     * a gap row after the update.
     */
    public void removePages(List<Integer> pageNumbers) {
        for (Integer page : pageNumbers) {
            pages.remove(page);
        }
        update();
    }

    /** A page failed to load: no loading row until threads come again; scrolling may ask anew. */
    public void hideLoadingIndicator() {
        loadingHidden = true;
        endlessScrollHelper.cancel();
        update();
    }

    public boolean hasItems() {
        return !rows.isEmpty();
    }

    /** The row's announcement, screen, heading, board, thread or gap, or null. */
    public Object getItem(int position) {
        // Positions out of range, including -1, give null instead of an exception.
        return position >= 0 && position < rows.size() ? rows.get(position) : null;
    }

    /**
     * Returns the first board row whose key equals key, or -1; key must not be null once any board
     * row exists.
     */
    public int getBoardPosition(String key) {
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i) instanceof BoardInfo && key.equals(((BoardInfo) rows.get(i)).getKey())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Gives -1 when no thread row has this id, which callers must check before scrolling.
     */
    public int getThreadPosition(int threadId) {
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i) instanceof ThreadDisplayObject && ((ThreadDisplayObject) rows.get(i)).getThreadId() == threadId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Position of the page's first thread row, or -1 when the page is not loaded; a gap row just
     * above it is not counted.
     */
    public int getPageStartPosition(int page) {
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i) instanceof ThreadDisplayObject && ((ThreadDisplayObject) rows.get(i)).getPage() == page) {
                return i;
            }
        }
        return -1;
    }

    private void update() {
        rows.clear();
        // Rows go in this order: announcements, virtual boards, sections, thread pages, then the
        // loading row.
        rows.addAll(announcements);
        rows.addAll(virtualBoards);
        for (Map.Entry<String, List<?>> section : sections.entrySet()) {
            // An empty section adds neither a heading nor rows.
            if (section.getValue().isEmpty()) {
                continue;
            }
            // The undefined section and a null key get no heading row, so their boards follow
            // directly after whatever rows came before.
            if (!UNDEFINED_SECTION.equals(section.getKey()) && section.getKey() != null) {
                rows.add(section.getKey());
            }
            rows.addAll(section.getValue());
        }
        Integer previous = null;
        for (Map.Entry<Integer, List<ThreadDisplayObject>> page : pages.entrySet()) {
            // Example: with pages 1, 2 and 5 loaded, the step from 2 to 5 adds MissingPages(2, 5)
            // before page 5's threads, while the step from 1 to 2 adds none.
            if (previous != null && page.getKey() > previous + 1) {
                rows.add(new MissingPages(previous, page.getKey()));
            }
            rows.addAll(page.getValue());
            previous = page.getKey();
        }
        // No loading row without any thread page, after a failed load, or when the helper reports
        // no more pages.
        if (!pages.isEmpty() && !loadingHidden && endlessScrollHelper.hasMore()) {
            rows.add(LOADING);
        }
        // The whole list is reported as changed, since rows are rebuilt rather than edited.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = getItem(position);
        if (item instanceof Announcement) {
            return TYPE_ANNOUNCEMENT;
        } else if (item instanceof u7.ThreadAdapter) {
            return TYPE_VIRTUAL_BOARD;
        } else if (item instanceof String || item instanceof UndefinedSectionHeader) {
            // Section keys are Strings; UndefinedSectionHeader items inside the section lists
            // render as headlines too.
            return TYPE_HEADLINE;
        } else if (item instanceof BoardInfo) {
            BoardInfo board = (BoardInfo) item;
            // A board is plain only with no icon, no image URL and an all-digit identifier such as
            // "42"; failing any of these picks the layout with an image.
            boolean plain = board.getIcon() == null && board.getImageUrl() == null && board.getIdentifier().matches("[0-9]+");
            return plain ? TYPE_BOARD_WITHOUT_IMAGE : TYPE_BOARD;
        } else if (item instanceof ThreadDisplayObject) {
            return TYPE_THREAD;
        } else if (item instanceof MissingPages) {
            return TYPE_THREAD_MISSING;
        }
        // The fallback covers the LOADING sentinel and any other item not matched above.
        return TYPE_LOADING;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_ANNOUNCEMENT:
                return new AnnouncementViewHolder(inflater.inflate(R.layout.board_navigation_list_item_announcement, parent, false), clickListener);
            case TYPE_VIRTUAL_BOARD:
                return new VirtualBoardViewHolder(inflater.inflate(R.layout.board_navigation_list_item_virtual_board, parent, false), clickListener);
            case TYPE_HEADLINE:
                return new BoardNavigationHeadlineViewHolder(inflater.inflate(R.layout.board_navigation_list_item_header, parent, false));
            case TYPE_BOARD:
                return new BoardViewHolder(inflater.inflate(R.layout.board_navigation_list_item_board, parent, false), picasso, clickListener);
            case TYPE_BOARD_WITHOUT_IMAGE:
                return new BoardWithoutImageViewHolder(inflater.inflate(R.layout.board_navigation_list_item_board_without_image, parent, false), clickListener);
            case TYPE_THREAD:
                return new ThreadViewHolder(inflater.inflate(R.layout.board_navigation_list_item_thread, parent, false), clickListener, contextMenuHelper, picasso);
            case TYPE_THREAD_MISSING:
                return new ThreadMissingViewHolder(inflater.inflate(R.layout.board_navigation_list_item_thread_missing, parent, false), clickListener);
            default:
                // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass for the
                // loading row.
                return new RecyclerView.ViewHolder(inflater.inflate(R.layout.board_navigation_list_item_loading, parent, false)) {
                };
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = getItem(position);
        if (holder instanceof AnnouncementViewHolder) {
            Announcement announcement = (Announcement) item;
            AnnouncementViewHolder row = (AnnouncementViewHolder) holder;
            row.titleView.setText(announcement.getTitle());
            row.textView.setText(announcement.getText());
            // An announcement without a start date shows an empty date.
            row.dateView.setText(announcement.getStartDate() != null
                    ? timeFormatter.format(new DateTime(announcement.getStartDate()), null).getText() : "");
        } else if (holder instanceof VirtualBoardViewHolder) {
            ((VirtualBoardViewHolder) holder).bindHistoryItem((u7.ThreadAdapter) item);
        } else if (holder instanceof BoardNavigationHeadlineViewHolder) {
            TextView headline = ((BoardNavigationHeadlineViewHolder) holder).textView;
            if (item instanceof UndefinedSectionHeader) {
                headline.setText(((UndefinedSectionHeader) item).getTitle());
            } else {
                // Only Strings and UndefinedSectionHeader items get this holder, as
                // getItemViewType decides.
                headline.setText((String) item);
            }
        } else if (holder instanceof BoardViewHolder) {
            ((BoardViewHolder) holder).bind((BoardInfo) item, contextMenuHelper.getPermissions().isLoggedIn(), true);
        } else if (holder instanceof BoardWithoutImageViewHolder) {
            BoardInfo board = (BoardInfo) item;
            BoardWithoutImageViewHolder row = (BoardWithoutImageViewHolder) holder;
            row.title.setText(board.getName());
            // A count of zero shows nothing rather than "0".
            row.counter.setText(board.getCount() > 0 ? String.valueOf(board.getCount()) : "");
        } else if (holder instanceof ThreadViewHolder) {
            ThreadDisplayObject thread = (ThreadDisplayObject) item;
            ThreadViewHolder row = (ThreadViewHolder) holder;
            row.bindThread(thread);
            row.loadAvatar(thread);
            // A thread without a creation time shows no time.
            row.time.setText(thread.getCreated() != null
                    ? timeFormatter.format(thread.getCreated(), TimeFormatter.TimeRange.LAST_HOUR).getText() : "");
        } else if (item == LOADING) {
            // Each bind of the loading row, as it comes into view, hands the scroll helper its
            // position and the current row count.
            endlessScrollHelper.onBind(position, getItemCount());
        }
    }
}
