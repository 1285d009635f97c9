package net.ralrevo.android.board.profile.thanks;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import m1.c_2;

import net.ralrevo.android.board.R;

/**
 * Fills the five bound row views from their layout ids.
 */
public final class ThanksGivenViewHolder_ViewBinding implements Unbinder {
    private ThanksGivenViewHolder target;

    public ThanksGivenViewHolder_ViewBinding(ThanksGivenViewHolder target, View source) {
        this.target = target;
        View view = c_2.b(source, R.id.thanks_given_list_item_avatar, "field 'avatar'");
        target.avatar = c_2.a(view, R.id.thanks_given_list_item_avatar, "field 'avatar'", ImageView.class);
        View view2 = c_2.b(source, R.id.thanks_given_list_item_author, "field 'author'");
        target.author = c_2.a(view2, R.id.thanks_given_list_item_author, "field 'author'", TextView.class);
        View view3 = c_2.b(source, R.id.thanks_given_list_item_time, "field 'time'");
        target.time = c_2.a(view3, R.id.thanks_given_list_item_time, "field 'time'", TextView.class);
        View view4 = c_2.b(source, R.id.thanks_given_list_item_title, "field 'title'");
        target.title = c_2.a(view4, R.id.thanks_given_list_item_title, "field 'title'", TextView.class);
        View view5 = c_2.b(source, R.id.thanks_given_list_item_teaser, "field 'teaser'");
        target.teaser = c_2.a(view5, R.id.thanks_given_list_item_teaser, "field 'teaser'", TextView.class);
    }

    @Override
    public void unbind() {
        ThanksGivenViewHolder target = this.target;
        if (target != null) {
            // The target is released before its fields are nulled, so the binding keeps no
            // reference to the holder.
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
