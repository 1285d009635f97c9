package net.ralrevo.android.board.search;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import f8.SearchSuggestion;

import java.util.ArrayList;
import java.util.List;

import net.ralrevo.android.board.R;

import ui.OnPositionClickListener;

/**
 * The suggestion rows. A tap on the text searches for the suggestion; the accept button puts it
 * into the search field to go on typing. Both act on the SearchActivity that holds the list.
 */
public final class SearchSuggestionAdapter extends RecyclerView.Adapter<SearchSuggestionViewHolder> implements OnPositionClickListener {
    /** The fragment showing the list: its activity is the SearchActivity. */
    public interface Listener {
        FragmentActivity getActivity();
    }

    private final Listener listener;
    private final List<SearchSuggestion> suggestions = new ArrayList<>();

    public SearchSuggestionAdapter(Listener listener) {
        this.listener = listener;
    }

    /** Replaces the rows with the suggestions for the query (null and empty: no rows). */
    public void setSuggestions(String query, List<SearchSuggestion> suggestions) {
        // The list is replaced whole, so every row is redrawn with notifyDataSetChanged.
        this.suggestions.clear();
        this.suggestions.addAll(suggestions);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SearchSuggestionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SearchSuggestionViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.search_suggestion_item, parent, false), this);
    }

    @Override
    public void onBindViewHolder(@NonNull SearchSuggestionViewHolder holder, int position) {
        holder.suggestionText.setText(suggestions.get(position).getSearchTerm());
    }

    @Override
    public int getItemCount() {
        return suggestions.size();
    }

    @Override
    public void onPositionClick(int position, String tag) {
        // A click that comes after the list shrank, or while the fragment is not in a
        // SearchActivity, does nothing. The size check keeps get() from throwing.
        if (position >= suggestions.size() || !(listener.getActivity() instanceof SearchActivity)) {
            return;
        }
        SearchActivity activity = (SearchActivity) listener.getActivity();
        SearchSuggestion suggestion = suggestions.get(position);
        // Only the accept button's tag fills the search field. Any other tag, null included,
        // starts the search.
        if ("tag.acceptSuggestion".equals(tag)) {
            activity.showSuggestion(suggestion);
        } else {
            activity.startSearchResult(suggestion);
        }
    }
}
