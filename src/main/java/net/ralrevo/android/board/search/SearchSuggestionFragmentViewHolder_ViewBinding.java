/*
 * Binds the single suggestion RecyclerView into SearchSuggestionFragmentViewHolder by id and
 * clears it on unbind; the lookup throws an exception naming the field when the view is missing or
 * not a RecyclerView.
 */
package net.ralrevo.android.board.search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import net.ralrevo.android.board.R;

import butterknife.internal.Utils;

public class SearchSuggestionFragmentViewHolder_ViewBinding implements Unbinder {
    private SearchSuggestionFragmentViewHolder target;

    public SearchSuggestionFragmentViewHolder_ViewBinding(SearchSuggestionFragmentViewHolder target, View source) {
        this.target = target;

        target.searchSuggestionList = Utils.castView(Utils.findRequiredView(source, R.id.search_suggestion_list, "field 'searchSuggestionList'"), R.id.search_suggestion_list, "field 'searchSuggestionList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SearchSuggestionFragmentViewHolder target = this.target;
        // A second unbind throws, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchSuggestionList = null;
    }
}
