/*
 * Connects the filter fragment's four view fields to the views with matching IDs in its inflated
 * layout, and disconnects them again. The constructor looks up each ID in source, casts the view
 * to the field's type and assigns it, and fails with an exception naming the field if the view is
 * absent or has another type. unbind first clears the stored target, so a second call throws, and
 * then nulls all four fields so the fragment no longer holds the old views.
 */
package net.ralrevo.android.board.navigation.filter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.ralrevo.android.board.R;

public class BoardNavigationFilterFragment_ViewBinding implements Unbinder {
    private BoardNavigationFilterFragment target;

    public BoardNavigationFilterFragment_ViewBinding(BoardNavigationFilterFragment target, View source) {
        this.target = target;

        target.doneButton = Utils.castView(Utils.findRequiredView(source, R.id.board_navigation_filter_fragment_done, "field 'doneButton'"), R.id.board_navigation_filter_fragment_done, "field 'doneButton'", TextView.class);
        target.clearButton = Utils.castView(Utils.findRequiredView(source, R.id.board_navigation_filter_fragment_clear, "field 'clearButton'"), R.id.board_navigation_filter_fragment_clear, "field 'clearButton'", TextView.class);
        target.searchTerm = Utils.castView(Utils.findRequiredView(source, R.id.board_navigation_filter_fragment_search, "field 'searchTerm'"), R.id.board_navigation_filter_fragment_search, "field 'searchTerm'", EditText.class);
        target.filterList = Utils.castView(Utils.findRequiredView(source, R.id.board_navigation_filter_fragment_list, "field 'filterList'"), R.id.board_navigation_filter_fragment_list, "field 'filterList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        BoardNavigationFilterFragment target = this.target;
        // This is the exception a double unbind would raise; the fragment avoids it by nulling its
        // Unbinder after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.doneButton = null;
        target.clearButton = null;
        target.searchTerm = null;
        target.filterList = null;
    }
}
