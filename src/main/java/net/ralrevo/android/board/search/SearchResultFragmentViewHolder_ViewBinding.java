/*
 * Binds the three views that SearchResultFragmentViewHolder needs, looking each up by id in the
 * source view, and clears them again on unbind. Each lookup throws an exception naming the field
 * when the id is absent or the view has another type.
 */
package net.ralrevo.android.board.search;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;

import net.ralrevo.android.board.R;

import butterknife.internal.Utils;

public class SearchResultFragmentViewHolder_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a second unbind throws IllegalStateException.
     */
    private SearchResultFragmentViewHolder target;

    public SearchResultFragmentViewHolder_ViewBinding(SearchResultFragmentViewHolder target, View source) {
        this.target = target;

        // findRequiredView throws when the id is not found, and castView throws when the view is
        // not a TabLayout.
        target.tabLayout = Utils.castView(Utils.findRequiredView(source, R.id.search_result_fragment_tabs, "field 'tabLayout'"), R.id.search_result_fragment_tabs, "field 'tabLayout'", TabLayout.class);
        target.progressBar = Utils.castView(Utils.findRequiredView(source, R.id.search_result_fragment_result_progress_bar, "field 'progressBar'"), R.id.search_result_fragment_result_progress_bar, "field 'progressBar'", ProgressBar.class);
        target.searchResultList = Utils.castView(Utils.findRequiredView(source, R.id.search_result_fragment_result_list, "field 'searchResultList'"), R.id.search_result_fragment_result_list, "field 'searchResultList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SearchResultFragmentViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so a repeated call fails at once.
        this.target = null;

        // After this the holder sees null views, which its attach and detach handlers check before
        // use.
        target.tabLayout = null;
        target.progressBar = null;
        target.searchResultList = null;
    }
}
