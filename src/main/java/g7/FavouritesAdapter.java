/*
 * Holds the rows of a single favourites tab and builds row views for that tab's content type.
 * setItems replaces the rows wholesale and redraws the whole list. getItem is the bounds-checked
 * lookup the fragment uses for taps and context-menu actions. Each bound row gets the shared
 * Picasso and TimeFormatter.
 */
package g7;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import net.ralrevo.android.board.R;
import net.ralrevo.android.board.favourites.blogs.FavouritesBlogViewHolder;
import net.ralrevo.android.board.favourites.boards.FavouritesBoardViewHolder;
import net.ralrevo.android.board.favourites.threads.FavouritesThreadViewHolder;

import ui.OnPositionClickListener;

import z8.TimeFormatter;

/** The rows of one favourites tab. */
public final class FavouritesAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private final ContentType type;
    private final Picasso picasso;
    private final TimeFormatter timeFormatter;
    private final OnPositionClickListener listener;
    /**
     * This is the adapter's own list: setItems copies the given rows in, so later changes to the
     * caller's list do not reach the adapter.
     */
    private final List<ListItem> items = new ArrayList<>();

    public FavouritesAdapter(ContentType type, Picasso picasso, TimeFormatter timeFormatter, OnPositionClickListener listener) {
        this.type = type;
        this.picasso = picasso;
        this.timeFormatter = timeFormatter;
        this.listener = listener;
    }

    public void setItems(List<ListItem> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public ListItem getItem(int position) {
        // Returns null for any position outside the list, such as the -1 a fragment holds before
        // any long press.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The type is fixed per adapter, so every row of the list gets the same holder class; any
        // type other than threads or boards gets the blog row.
        if (type == ContentType.threads) {
            return new FavouritesThreadViewHolder(inflater.inflate(R.layout.favourites_list_item_thread, parent, false), listener);
        } else if (type == ContentType.boards) {
            return new FavouritesBoardViewHolder(inflater.inflate(R.layout.favourites_list_item_board, parent, false), listener);
        }
        return new FavouritesBlogViewHolder(inflater.inflate(R.layout.favourites_list_item_blog, parent, false), listener);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.bind(items.get(position), picasso, timeFormatter);
    }
}
