/*
 * Binds the row's six view fields to views in the item layout by id, and unbind sets them back to
 * null.
 */
package net.ralrevo.android.board.profile.bookmarks;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import net.ralrevo.android.board.R;

public final class BookmarksThreadViewHolder_ViewBinding implements Unbinder {
    private BookmarksThreadViewHolder target;

    public BookmarksThreadViewHolder_ViewBinding(BookmarksThreadViewHolder target, View source) {
        this.target = target;
        BookmarksThreadViewHolder viewHolder = target;
        // Each lookup throws if the id is missing from the item layout, and each cast throws if
        // the view has a different type from the field.
        View view = Utils.findRequiredView(source, R.id.bookmarks_thread_list_item_counter, "field 'counter'");
        viewHolder.counter = Utils.castView(view, R.id.bookmarks_thread_list_item_counter, "field 'counter'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bookmarks_thread_list_item_avatar, "field 'avatar'");
        viewHolder.avatar = Utils.castView(view, R.id.bookmarks_thread_list_item_avatar, "field 'avatar'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.bookmarks_thread_list_item_author, "field 'author'");
        viewHolder.author = Utils.castView(view, R.id.bookmarks_thread_list_item_author, "field 'author'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bookmarks_thread_list_item_time, "field 'time'");
        viewHolder.time = Utils.castView(view, R.id.bookmarks_thread_list_item_time, "field 'time'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bookmarks_thread_list_item_title, "field 'title'");
        viewHolder.title = Utils.castView(view, R.id.bookmarks_thread_list_item_title, "field 'title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bookmarks_thread_list_item_teaser, "field 'teaser'");
        viewHolder.teaser = Utils.castView(view, R.id.bookmarks_thread_list_item_teaser, "field 'teaser'", TextView.class);
    }

    @Override
    public final void unbind() {
        BookmarksThreadViewHolder target = this.target;
        // target is cleared first, so a second unbind reaches the else branch and throws instead
        // of clearing the fields twice.
        if (target != null) {
            this.target = null;
            target.counter = null;
            target.avatar = null;
            target.author = null;
            target.time = null;
            target.title = null;
            target.teaser = null;
        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
