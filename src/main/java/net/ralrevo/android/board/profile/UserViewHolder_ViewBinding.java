/*
 * Binds UserViewHolder's avatar and displayName to views found by id in the item view, and clears
 * both fields on unbind. ButterKnife.bind in the holder's constructor builds an instance of this
 * class.
 */
package net.ralrevo.android.board.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import net.ralrevo.android.board.R;

public final class UserViewHolder_ViewBinding implements Unbinder {

    /**
     * Null after unbind, which marks the bindings as cleared.
     */
    private UserViewHolder target;

    public UserViewHolder_ViewBinding(@NonNull UserViewHolder holder, @NonNull View source) {
        this.target = holder;
        holder.avatar = Utils.castView(Utils.findRequiredView(source, R.id.friends_list_item_avatar, "field 'avatar'"), R.id.friends_list_item_avatar, "field 'avatar'", ImageView.class);
        holder.displayName = Utils.castView(Utils.findRequiredView(source, R.id.friends_list_item_display_name, "field 'displayName'"), R.id.friends_list_item_display_name, "field 'displayName'", TextView.class);
    }

    @Override
    public final void unbind() {
        UserViewHolder holder = this.target;
        if (holder == null) {
            // A second unbind throws instead of clearing the fields twice.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // target is cleared before the holder's fields.
            this.target = null;
            holder.avatar = null;
            holder.displayName = null;
        }
    }
}
