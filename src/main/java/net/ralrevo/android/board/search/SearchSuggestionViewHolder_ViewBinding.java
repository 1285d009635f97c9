/*
 * Binds the suggestion text view and accept button into SearchSuggestionViewHolder by id and
 * clears both on unbind. A missing id or wrong view type throws an exception naming the field.
 */
package net.ralrevo.android.board.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import net.ralrevo.android.board.R;

import butterknife.internal.Utils;

public class SearchSuggestionViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null until the first unbind; a second call throws IllegalStateException.
     */
    private SearchSuggestionViewHolder target;

    public SearchSuggestionViewHolder_ViewBinding(SearchSuggestionViewHolder target, View source) {
        this.target = target;

        target.suggestionText = Utils.castView(Utils.findRequiredView(source, R.id.search_suggestion_text, "field 'suggestionText'"), R.id.search_suggestion_text, "field 'suggestionText'", TextView.class);
        // The accept button must be an ImageView, or castView throws.
        target.acceptSuggestionButton = Utils.castView(Utils.findRequiredView(source, R.id.search_suggestion_accept_button, "field 'acceptSuggestionButton'"), R.id.search_suggestion_accept_button, "field 'acceptSuggestionButton'", ImageView.class);
    }

    @Override
    public void unbind() {
        SearchSuggestionViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so a repeated call fails at once.
        this.target = null;

        target.suggestionText = null;
        target.acceptSuggestionButton = null;
    }
}
