/*
 * Fills the six view fields of FavouritesThreadViewHolder by ID from the row view and clears them
 * on unbind. It runs inside ButterKnife.bind, which the holder's constructor calls before reading
 * any of those fields.
 */
package net.ralrevo.android.board.favourites.threads;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import net.ralrevo.android.board.R;

public final class FavouritesThreadViewHolder_ViewBinding implements Unbinder {
    private FavouritesThreadViewHolder target;

    public FavouritesThreadViewHolder_ViewBinding(FavouritesThreadViewHolder target, View view) {
        // Keeping the target lets unbind reach the same holder later and detect a repeat call.
        this.target = target;
        // Each view is looked up as required and cast to the field's widget type, with the field
        // name in the message if either step fails.
        target.title = Utils.castView(Utils.findRequiredView(view, R.id.favourites_list_item_thread_title, "field 'title'"), R.id.favourites_list_item_thread_title, "field 'title'", TextView.class);
        target.counter = Utils.castView(Utils.findRequiredView(view, R.id.favourites_list_item_thread_counter, "field 'counter'"), R.id.favourites_list_item_thread_counter, "field 'counter'", TextView.class);
        target.unread = Utils.castView(Utils.findRequiredView(view, R.id.favourites_list_item_thread_unread_replies, "field 'unread'"), R.id.favourites_list_item_thread_unread_replies, "field 'unread'", TextView.class);
        target.avatar = Utils.castView(Utils.findRequiredView(view, R.id.favourites_list_item_thread_avatar, "field 'avatar'"), R.id.favourites_list_item_thread_avatar, "field 'avatar'", ImageView.class);
        target.authorName = Utils.castView(Utils.findRequiredView(view, R.id.favourites_list_item_thread_author_name, "field 'authorName'"), R.id.favourites_list_item_thread_author_name, "field 'authorName'", TextView.class);
        target.time = Utils.castView(Utils.findRequiredView(view, R.id.favourites_list_item_thread_time, "field 'time'"), R.id.favourites_list_item_thread_time, "field 'time'", TextView.class);
    }

    @Override
    public final void unbind() {
        FavouritesThreadViewHolder target = this.target;
        if (target != null) {
            // The target is nulled before the fields, so a second unbind finds it null and throws
            // IllegalStateException. After this, the holder's checked getters and field reads
            // report an uninitialized property.
            this.target = null;
            target.title = null;
            target.counter = null;
            target.unread = null;
            target.avatar = null;
            target.authorName = null;
            target.time = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
