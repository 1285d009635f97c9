/*
 * Holds the suggestion RecyclerView and gives it a vertical linear layout, the default item
 * animator and a spacing decoration. unbind detaches the adapter and clears the bound view; the
 * fragment calls it from onDestroyView.
 */
package net.ralrevo.android.board.search;

import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import ui.SpacingItemDecoration;

import net.ralrevo.android.board.R;

public class SearchSuggestionFragmentViewHolder {
    @BindView(R.id.search_suggestion_list)
    RecyclerView searchSuggestionList;
    private final Unbinder unBinder;

    public SearchSuggestionFragmentViewHolder(View view) {
        // Fills searchSuggestionList and throws if the view is missing.
        unBinder = ButterKnife.bind(this, view);

        // Set layout, animator and divider
        LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext(), RecyclerView.VERTICAL, false);
        searchSuggestionList.setLayoutManager(layoutManager);
        DefaultItemAnimator adapterAnimator = new DefaultItemAnimator();
        searchSuggestionList.setItemAnimator(adapterAnimator);
        // Spacing between rows comes from the search_suggestion_divider_margin dimension.
        searchSuggestionList.addItemDecoration(new SpacingItemDecoration(searchSuggestionList.getContext(), R.dimen.search_suggestion_divider_margin));
    }

    public void unbind() {
        // The adapter is removed first because the unbind below sets searchSuggestionList to null.
        searchSuggestionList.setAdapter(null);
        unBinder.unbind();
    }

}
