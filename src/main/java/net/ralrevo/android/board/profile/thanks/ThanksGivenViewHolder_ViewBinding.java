/*
 * Fills ThanksGivenViewHolder's five view fields from the row layout and clears them on unbind.
 * Each field is looked up by id and then cast to its declared type, and the unbinder remembers its
 * holder only until the first unbind.
 */
package net.ralrevo.android.board.profile.thanks;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import net.ralrevo.android.board.R;

public final class ThanksGivenViewHolder_ViewBinding implements Unbinder {
    private ThanksGivenViewHolder target;

    public ThanksGivenViewHolder_ViewBinding(ThanksGivenViewHolder target, View source) {
        this.target = target;
        // Every lookup is required: a missing id or a view of the wrong type throws while the
        // holder is being built.
        View view = Utils.findRequiredView(source, R.id.thanks_given_list_item_avatar, "field 'avatar'");
        target.avatar = Utils.castView(view, R.id.thanks_given_list_item_avatar, "field 'avatar'", ImageView.class);
        View view2 = Utils.findRequiredView(source, R.id.thanks_given_list_item_author, "field 'author'");
        target.author = Utils.castView(view2, R.id.thanks_given_list_item_author, "field 'author'", TextView.class);
        View view3 = Utils.findRequiredView(source, R.id.thanks_given_list_item_time, "field 'time'");
        target.time = Utils.castView(view3, R.id.thanks_given_list_item_time, "field 'time'", TextView.class);
        View view4 = Utils.findRequiredView(source, R.id.thanks_given_list_item_title, "field 'title'");
        target.title = Utils.castView(view4, R.id.thanks_given_list_item_title, "field 'title'", TextView.class);
        View view5 = Utils.findRequiredView(source, R.id.thanks_given_list_item_teaser, "field 'teaser'");
        target.teaser = Utils.castView(view5, R.id.thanks_given_list_item_teaser, "field 'teaser'", TextView.class);
    }

    @Override
    public void unbind() {
        // Clearing target first makes unbind one-shot; calling it again throws
        // IllegalStateException instead of nulling fields twice.
        ThanksGivenViewHolder target = this.target;
        if (target != null) {
            this.target = null;
            target.avatar = null;
            target.author = null;
            target.time = null;
            target.title = null;
            target.teaser = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
