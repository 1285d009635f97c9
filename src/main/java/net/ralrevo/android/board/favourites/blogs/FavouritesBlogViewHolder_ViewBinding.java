/*
 * Fills FavouritesBlogViewHolder's five row views from the item view and clears them again. Every
 * field uses findRequiredView, so a row layout missing any id throws during binding, and castView
 * checks each view's type. unbind works once: it drops the target and nulls the five fields, and a
 * second call throws IllegalStateException.
 */
package net.ralrevo.android.board.favourites.blogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import net.ralrevo.android.board.R;

/**
 * Butter knife view binding for {@link FavouritesBlogViewHolder}.
 */
public final class FavouritesBlogViewHolder_ViewBinding implements Unbinder {

    private FavouritesBlogViewHolder target;


    public FavouritesBlogViewHolder_ViewBinding(FavouritesBlogViewHolder target, View view) {
        this.target = target;

        // The avatar must be an ImageView; castView rejects a view of another type.
        target.avatar =
                Utils.castView(
                        Utils.findRequiredView(
                                view,
                                R.id.favourites_list_item_blog_avatar,
                                "field 'avatar'"
                        ),
                        R.id.favourites_list_item_blog_avatar,
                        "field 'avatar'",
                        ImageView.class);

        // After binding, getTitle and getTime cannot fail, because these required lookups throw
        // first if a view is missing.
        target.title =
                Utils.castView(
                        Utils.findRequiredView(
                                view,
                                R.id.favourites_list_item_blog_title,
                                "field 'title'"
                        ),
                        R.id.favourites_list_item_blog_title,
                        "field 'title'",
                        TextView.class);

        target.counter =
                Utils.castView(
                        Utils.findRequiredView(
                                view,
                                R.id.favourites_list_item_blog_counter,
                                "field 'counter'"
                        ),
                        R.id.favourites_list_item_blog_counter,
                        "field 'counter'",
                        TextView.class);

        target.authorName =
                Utils.castView(
                        Utils.findRequiredView(
                                view,
                                R.id.favourites_list_item_blog_author_name,
                                "field 'authorName'"
                        ),
                        R.id.favourites_list_item_blog_author_name,
                        "field 'authorName'",
                        TextView.class);

        target.time =
                Utils.castView(
                        Utils.findRequiredView(
                                view,
                                R.id.favourites_list_item_blog_time,
                                "field 'time'"
                        ),
                        R.id.favourites_list_item_blog_time,
                        "field 'time'",
                        TextView.class);
    }

    @Override
    public final void unbind() {
        FavouritesBlogViewHolder target = this.target;
        // The target reference serves as the bound flag, so unbinding twice is an error.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The holder reference is dropped before the fields are cleared, so the binding stops
        // keeping the holder reachable.
        this.target = null;

        // With these fields null, getTitle and getTime fail, so bind must not run on this holder
        // after unbind.
        target.avatar = null;
        target.title = null;
        target.counter = null;
        target.authorName = null;
        target.time = null;
    }
}
