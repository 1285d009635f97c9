/*
 * Looks up the six row views of SearchResultViewHolder by id in the row view and assigns them to
 * its package-private fields, and unbind sets them back to null. A missing id or wrong view type
 * throws an exception naming the field, so a layout lacking one of these views fails when the row
 * is created.
 */
package net.ralrevo.android.board.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import net.ralrevo.android.board.R;

import butterknife.internal.Utils;

public class SearchResultViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; a second unbind throws
     * IllegalStateException.
     */
    private SearchResultViewHolder target;

    public SearchResultViewHolder_ViewBinding(SearchResultViewHolder target, View source) {
        this.target = target;

        // The avatar must be an ImageView; the other five lookups expect TextViews.
        target.avatar = Utils.castView(Utils.findRequiredView(source, R.id.search_result_avatar, "field 'avatar'"), R.id.search_result_avatar, "field 'avatar'", ImageView.class);
        target.authorName = Utils.castView(Utils.findRequiredView(source, R.id.search_result_author_name, "field 'authorName'"), R.id.search_result_author_name, "field 'authorName'", TextView.class);
        target.replyCount = Utils.castView(Utils.findRequiredView(source, R.id.search_result_reply_count, "field 'replyCount'"), R.id.search_result_reply_count, "field 'replyCount'", TextView.class);
        target.time = Utils.castView(Utils.findRequiredView(source, R.id.search_result_time, "field 'time'"), R.id.search_result_time, "field 'time'", TextView.class);
        target.threadTitle = Utils.castView(Utils.findRequiredView(source, R.id.search_result_thread_title, "field 'threadTitle'"), R.id.search_result_thread_title, "field 'threadTitle'", TextView.class);
        target.breadCrumb = Utils.castView(Utils.findRequiredView(source, R.id.search_result_board_breadcrumb, "field 'breadCrumb'"), R.id.search_result_board_breadcrumb, "field 'breadCrumb'", TextView.class);
    }

    @Override
    public void unbind() {
        SearchResultViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are touched, so a repeated call fails fast instead of nulling
        // the holder's views again.
        this.target = null;

        // After this the holder's view fields are null, so it must not be bound to data again.
        target.avatar = null;
        target.authorName = null;
        target.replyCount = null;
        target.time = null;
        target.threadTitle = null;
        target.breadCrumb = null;
    }
}
