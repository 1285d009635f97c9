/*
 * Offers search suggestions while the user types. As a TextWatcher it passes each trimmed query to
 * a SearchSuggestionHandler, which calls loadSuggestions to fetch through the injected RxBackend
 * and showSuggestions to display the result. clearSuggestions removes messages with what 1 from
 * the handler and empties the list. The adapter is a field of this retained fragment, is created
 * on first need by any of three methods, and is attached to each new RecyclerView.
 */
package net.ralrevo.android.board.search;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import javax.inject.Inject;

import f8.SearchSuggestion;

import java.util.Collections;
import java.util.List;

import net.ralrevo.android.board.BoardApplication;
import net.ralrevo.android.board.R;

import b6.BaseActivity2;

import x8.RxBackend;

public class SearchSuggestionFragment extends Fragment implements TextWatcher, SearchSuggestionAdapter.Listener, SearchSuggestionHandler.Listener {
    @Inject
    public RxBackend searchRepository;
    /**
     * Built with this fragment as its listener and lives as long as the fragment does.
     */
    private final SearchSuggestionHandler searchSuggestionHandler = new SearchSuggestionHandler(this);
    private SearchSuggestionFragmentViewHolder searchSuggestionFragmentViewHolder;
    private SearchSuggestionAdapter searchSuggestionAdapter;

    public SearchSuggestionFragment() {
        // Retained, so the handler and adapter survive activity recreation.
        setRetainInstance(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // For any other host, injection is skipped and searchRepository stays unset.
        if (context instanceof BaseActivity2) {
            BoardApplication.createFragmentComponent(((BaseActivity2) context).getActivityComponent(), this).injectSearchSuggestionFragment(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.search_suggestion_fragment, container, false);
        searchSuggestionFragmentViewHolder = new SearchSuggestionFragmentViewHolder(view);
        if (searchSuggestionAdapter == null) {
            searchSuggestionAdapter = new SearchSuggestionAdapter(this);
        }
        // The kept adapter is attached to each newly inflated list, so suggestions shown earlier
        // reappear.
        searchSuggestionFragmentViewHolder.searchSuggestionList.setAdapter(searchSuggestionAdapter);
        return view;
    }

    @Override
    public void onDestroyView() {
        if (searchSuggestionFragmentViewHolder != null) {
            searchSuggestionFragmentViewHolder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimming makes "  cat " and "cat" reach the handler as the same query.
        String query = s.toString().trim();
        searchSuggestionHandler.onQueryChanged(query);
    }

    public void clearSuggestions() {
        // Drops messages with what 1 still queued on the handler before the list is emptied.
        searchSuggestionHandler.removeMessages(1);
        // The adapter may not have been created yet
        if (searchSuggestionAdapter == null) {
            searchSuggestionAdapter = new SearchSuggestionAdapter(this);
        }
        // The list is cleared with a null query and an empty list.
        searchSuggestionAdapter.setSuggestions(null, Collections.emptyList());
    }

    @Override
    public void showSuggestions(String query, @NonNull List<SearchSuggestion> suggestions) {
        // The adapter may not have been created yet
        if (searchSuggestionAdapter == null) {
            searchSuggestionAdapter = new SearchSuggestionAdapter(this);
        }
        // Can run with no view present; the adapter keeps the suggestions until a list is
        // attached.
        searchSuggestionAdapter.setSuggestions(query, suggestions);
    }

    @Override
    public void loadSuggestions(String query, RxBackend.AvatarUploadCallback<List<SearchSuggestion>> callback) {
        // The callback, supplied by the handler, receives the fetched list.
        searchRepository.getSearchSuggestions(query, callback);
    }

}
