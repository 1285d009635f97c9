/*
 * Shows users (Author objects) as rows of avatar and name, filled page by page. setItems replaces
 * the rows for a first page and appendItems adds further pages at the end. A tap on a row reaches
 * onPositionClick through UserViewHolder, which hands that user's profile URL to the Listener.
 */
package x7;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import net.ralrevo.android.board.R;
import net.ralrevo.android.board.profile.UserViewHolder;
import net.ralrevo.android.board.rest.model.user.Author;

import ui.OnPositionClickListener;

/** The friends list: one row (avatar and name) per user; a tap opens the user's profile page. */
public final class FriendsAdapter extends RecyclerView.Adapter<UserViewHolder> implements OnPositionClickListener {
    /** Opens a web page of the forum. */
    public interface Listener {
        void onLinkClicked(String fullUrl);
    }

    private final Picasso picasso;
    private final Listener listener;
    /**
     * Filled only through setItems and appendItems, whose raw lists must hold Author objects;
     * anything else fails when its row is bound or tapped.
     */
    private final List<Author> users = new ArrayList<>();

    public FriendsAdapter(Picasso picasso, Listener listener) {
        this.picasso = picasso;
        this.listener = listener;
    }

    /** Replaces the rows with the users of a first page. */
    @SuppressWarnings("unchecked")
    public void setItems(List users) {
        this.users.clear();
        this.users.addAll(users);
        notifyDataSetChanged();
    }

    /** Adds the users of a further page below the rows. */
    @SuppressWarnings("unchecked")
    public void appendItems(List users) {
        int start = this.users.size();
        this.users.addAll(users);
        // Only the new rows are announced: with 20 rows and 10 appended, start is 20 and the count
        // is 10.
        notifyItemRangeInserted(start, users.size());
    }

    @NonNull
    @Override
    public UserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.friends_list_item, parent, false);
        return new UserViewHolder(view, this);
    }

    @Override
    public void onBindViewHolder(@NonNull UserViewHolder holder, int position) {
        Author user = users.get(position);
        holder.displayName.setText(user.getDisplayName());
        // The same placeholder shows while the avatar loads and when loading fails.
        picasso.load(user.getAvatarUrl())
                .placeholder(R.drawable.avatar_placeholder_round_edges)
                .error(R.drawable.avatar_placeholder_round_edges)
                .into(holder.avatar);
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    @Override
    public void onPositionClick(int position, String tag) {
        // The tag is not used; the position alone picks the user.
        listener.onLinkClicked(users.get(position).getProfileUrl());
    }
}
