package net.ralrevo.android.board.profile.bookmarks;

import android.view.ContextMenu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import core.FontHelper;

import listener.OnPositionClickListener;

import net.ralrevo.android.board.R;

public final class BookmarksPostViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {

    private final OnPositionClickListener onPositionClickListener;

    @BindView
    public ImageView avatar;

    @BindView
    public TextView author;

    @BindView
    public TextView time;

    @BindView
    public TextView title;

    @BindView
    public TextView teaser;

    public BookmarksPostViewHolder(View view, OnPositionClickListener onPositionClickListener2) {
        super(view);

        onPositionClickListener = onPositionClickListener2;
        // The context menu listener is set before the fields are bound, which is safe because it
        // only reads the position later.
        view.setOnCreateContextMenuListener(this);

        // Binding must run before the font setup below, or the text views passed to FontHelper
        // would be null.
        ButterKnife.a(view, this);

        view.setOnClickListener(this);

        FontHelper.FontWeight fontWeight = FontHelper.FontWeight.bold;
        TextView[] textViewArr = new TextView[2];
        textViewArr[0] = this.title;
        textViewArr[1] = this.author;
        FontHelper.setFont(fontWeight, textViewArr);

        FontHelper.FontWeight fontWeight2 = FontHelper.FontWeight.regular;
        TextView[] textViewArr2 = new TextView[1];
        textViewArr2[0] = this.teaser;
        FontHelper.setFont(fontWeight2, textViewArr2);

        FontHelper.FontWeight fontWeight3 = FontHelper.FontWeight.medium;
        TextView[] textViewArr3 = new TextView[1];
        textViewArr3[0] = this.time;
        FontHelper.setFont(fontWeight3, textViewArr3);
    }

    @Override
    public final void onClick(View view) {
        // A negative adapter position means the holder is no longer bound to an item, so the click
        // is ignored.
        int position = c();
        if (position >= 0) {
            onPositionClickListener.onPositionClicked(position, null);
        }
    }

    @Override
    public final void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
        int position = c();
        // The listener is told which position the menu belongs to before the delete item is added,
        // so the menu action can find the bookmark.
        if (position >= 0) {
            onPositionClickListener.onPositionEvent(position, "contextMenuClick");

            // Without a menu only the position event is sent and no item is added.
            if (contextMenu != null) {
                contextMenu.add(0, R.id.bookmark_posts_context_menu_delete_action, 0, R.string.bookmarks_posts_context_menu_delete);
            }
        }
    }
}
