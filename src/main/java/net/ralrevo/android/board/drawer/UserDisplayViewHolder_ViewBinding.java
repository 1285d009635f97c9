/*
 * Looks up the holder's three views by id in the given root view and assigns them to its fields;
 * unbind clears them again so the holder stops referencing the view tree.
 */
package net.ralrevo.android.board.drawer;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import net.ralrevo.android.board.R;

public final class UserDisplayViewHolder_ViewBinding implements Unbinder {
    private UserDisplayViewHolder target;

    public UserDisplayViewHolder_ViewBinding(UserDisplayViewHolder userDisplayViewHolder, View view) {
        this.target = userDisplayViewHolder;
        // findRequiredView throws if the id is absent from the layout, and castView throws if the
        // view has the wrong type, so a layout mismatch fails at bind time rather than later.
        userDisplayViewHolder.userDisplayLayout = Utils.castView(Utils.findRequiredView(view, R.id.navigation_drawer_display_user_fragment_layout, "field 'userDisplayLayout'"), R.id.navigation_drawer_display_user_fragment_layout, "field 'userDisplayLayout'", FrameLayout.class);
        userDisplayViewHolder.avatarView = Utils.castView(Utils.findRequiredView(view, R.id.navigation_drawer_menu_account_avatar, "field 'avatarView'"), R.id.navigation_drawer_menu_account_avatar, "field 'avatarView'", ImageView.class);
        userDisplayViewHolder.nameView = Utils.castView(Utils.findRequiredView(view, R.id.navigation_drawer_menu_account_name, "field 'nameView'"), R.id.navigation_drawer_menu_account_name, "field 'nameView'", TextView.class);
    }

    @Override
    public void unbind() {
        UserDisplayViewHolder userDisplayViewHolder = this.target;
        // target also serves as the bound flag: once it is cleared, a second unbind throws instead
        // of passing silently.
        if (userDisplayViewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            userDisplayViewHolder.userDisplayLayout = null;
            userDisplayViewHolder.avatarView = null;
            userDisplayViewHolder.nameView = null;
        }
    }
}
