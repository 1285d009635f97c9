/*
 * Connects the five row views of BookmarksPostViewHolder for ButterKnife and clears them on
 * unbind. Every lookup is required, so the row layout must contain the avatar image and the four
 * text views, or construction stops. The view holder applies fonts right after binding and relies
 * on these fields being set here.
 */
package net.ralrevo.android.board.profile.bookmarks;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import net.ralrevo.android.board.R;

public final class BookmarksPostViewHolder_ViewBinding implements Unbinder {
    private BookmarksPostViewHolder target;

    public BookmarksPostViewHolder_ViewBinding(BookmarksPostViewHolder target, View source) {
        this.target = target;

        // The avatar is cast to ImageView; the four lookups after it cast to TextView.
        target.avatar = Utils.castView(Utils.findRequiredView(source, R.id.bookmarks_post_list_item_avatar, "field 'avatar'"), R.id.bookmarks_post_list_item_avatar, "field 'avatar'", ImageView.class);
        target.author = Utils.castView(Utils.findRequiredView(source, R.id.bookmarks_post_list_item_author, "field 'author'"), R.id.bookmarks_post_list_item_author, "field 'author'", TextView.class);
        target.time = Utils.castView(Utils.findRequiredView(source, R.id.bookmarks_post_list_item_time, "field 'time'"), R.id.bookmarks_post_list_item_time, "field 'time'", TextView.class);
        target.title = Utils.castView(Utils.findRequiredView(source, R.id.bookmarks_post_list_item_title, "field 'title'"), R.id.bookmarks_post_list_item_title, "field 'title'", TextView.class);
        target.teaser = Utils.castView(Utils.findRequiredView(source, R.id.bookmarks_post_list_item_teaser, "field 'teaser'"), R.id.bookmarks_post_list_item_teaser, "field 'teaser'", TextView.class);
    }

    @Override
    public final void unbind() {
        BookmarksPostViewHolder target = this.target;
        // The first unbind nulls target, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the holder's references to its row views.
        target.avatar = null;
        target.author = null;
        target.time = null;
        target.title = null;
        target.teaser = null;
    }
}
