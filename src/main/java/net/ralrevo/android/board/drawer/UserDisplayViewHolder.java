/*
 * Holds the drawer's user header views, bound by ButterKnife, and tracks whether the anonymous
 * hint or a real name is shown. The fragment reads that flag to decide whether a login or logout
 * needs a redraw.
 */
package net.ralrevo.android.board.drawer;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import b6.FontHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import net.ralrevo.android.board.R;

public final class UserDisplayViewHolder {
    @BindView(R.id.navigation_drawer_display_user_fragment_layout)
    public FrameLayout userDisplayLayout;
    @BindView(R.id.navigation_drawer_menu_account_avatar)
    public ImageView avatarView;
    @BindView(R.id.navigation_drawer_menu_account_name)
    public TextView nameView;
    private final Unbinder unbinder;
    private boolean isAnonymousUserDisplayed;

    public UserDisplayViewHolder(View view, View.OnClickListener onClickListener) {
        // ButterKnife.bind constructs UserDisplayViewHolder_ViewBinding, which fills the three
        // view fields before the lines below use them.
        Unbinder unbinder = ButterKnife.bind(this, view);
        this.unbinder = unbinder;
        // Starts as anonymous because no name has been set yet, so the first login triggers a
        // refresh.
        this.isAnonymousUserDisplayed = true;
        FontHelper.FontWeight weight = FontHelper.FontWeight.medium;
        TextView[] views = new TextView[]{this.nameView};
        FontHelper.applyFont(weight, views);
        View userDisplayLayout = this.userDisplayLayout;
        // The whole header layout, not just the avatar or name, forwards clicks to the listener.
        userDisplayLayout.setOnClickListener(onClickListener);
    }

    public final void showAnonymousName() {
        TextView nameView = this.nameView;
        nameView.setText(R.string.navigation_drawer_anonymous_user_hint);
        this.isAnonymousUserDisplayed = true;
    }

    public final void showName(String name) {
        TextView nameView = this.nameView;
        nameView.setText(name);
        this.isAnonymousUserDisplayed = false;
    }

    public final boolean isAnonymousUserDisplayed() {
        return this.isAnonymousUserDisplayed;
    }

    /**
     * Delegates to the binding, which nulls the view fields; calling it twice throws
     * IllegalStateException.
     */
    public final void unbind() {
        this.unbinder.unbind();
    }
}
