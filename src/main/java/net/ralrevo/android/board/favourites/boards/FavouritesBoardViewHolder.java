/*
 * Binds a favourite-board list row: the constructor wires logo, title and time through ButterKnife
 * and sets base fonts, then bind fills them from a BoardDisplayObject. Unread boards get a
 * black-weight title in grey_blue_30 and an unread description on the time, while read boards get
 * medium weight, grey_blue_50 and a read description. Rows are reused, so bind sets each property
 * on both branches. The getters throw rather than return null, so binding must happen before any
 * getter runs.
 */
package net.ralrevo.android.board.favourites.boards;

import android.graphics.drawable.Drawable;
import android.view.ContextMenu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import b6.FontHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import g7.BaseViewHolder;
import g7.ListItem;

import boards.BoardDisplayObject;

import androidx.core.content.ContextCompat;
import ui.OnPositionClickListener;

import net.ralrevo.android.board.R;

import org.joda.time.DateTime;

import p5.CharUtils;

import p8.ColorResolver;

import com.squareup.picasso.Picasso;

import z8.FormattedTime;
import z8.TimeFormatter;

public final class FavouritesBoardViewHolder extends BaseViewHolder {
    public FavouritesBoardViewHolder(View view, OnPositionClickListener onPositionClickListener) {
        super(view, onPositionClickListener);
        // Must run before the font calls below, since it fills the fields that the getters check.
        ButterKnife.bind(this, view);

        FontHelper.applyFont(FontHelper.FontWeight.bold, getTitle());
        FontHelper.applyFont(FontHelper.FontWeight.medium, getTime());
    }

    @BindView(R.id.favourites_list_item_board_logo)
    public ImageView logo;
    @BindView(R.id.favourites_list_item_board_title)
    public TextView title;
    @BindView(R.id.favourites_list_item_board_time)
    public TextView time;

    @Override
    public final void bind(ListItem item, Picasso picasso, TimeFormatter timeFormatter) {
        CharUtils.checkNotNullParameter(picasso, "picasso");
        CharUtils.checkNotNullParameter(timeFormatter, "timeFormatter");
        // Items of any other type leave the row as the previous bind left it.
        if (item instanceof BoardDisplayObject) {
            BoardDisplayObject boardDisplayObject = (BoardDisplayObject)item;
            Integer logoResId = boardDisplayObject.getLogoResId();
            // A null resource ID and a null drawable both lead to a hidden logo.
            Drawable drawable = logoResId != null ? ContextCompat.getDrawable(getLogo().getContext(), logoResId) : null;
            if (drawable != null) {
                getLogo().setImageDrawable(drawable);
                // Reset to VISIBLE because a reused row may have been hidden for an earlier item.
                getLogo().setVisibility(View.VISIBLE);
            } else {
                getLogo().setVisibility(View.GONE);
            }
            String boardName = boardDisplayObject.getBoardName();
            CharUtils.checkNotNullExpressionValue(boardName, "displayObject.boardName");
            boolean unread = boardDisplayObject.isUnread();
            getTitle().setText(boardName);
            if (unread) {
                FontHelper.applyFont(FontHelper.FontWeight.black, getTitle());
                getTitle().setTextColor(ColorResolver.getColor(R.color.grey_blue_30, handler.getContext()));
            } else {
                FontHelper.applyFont(FontHelper.FontWeight.medium, getTitle());
                getTitle().setTextColor(ColorResolver.getColor(R.color.grey_blue_50, handler.getContext()));
            }
            DateTime lastActivityTime = boardDisplayObject.getLastActivityTime();
            if (lastActivityTime != null) {
                // The time is formatted with the LAST_HOUR range and placed into the timestamp
                // string resource.
                FormattedTime formattedTime = timeFormatter.format(lastActivityTime, TimeFormatter.TimeRange.LAST_HOUR);
                getTime().setText(getTime().getContext().getString(R.string.favourties_board_timestamp, formattedTime.getText()));
                if (boardDisplayObject.isUnread()) {
                    String unreadDescription = getTime().getContext().getString(R.string.favourites_activity_unread_item);
                    CharUtils.checkNotNullExpressionValue(unreadDescription, "{\n                this.t…nread_item)\n            }");
                    getTime().setContentDescription(unreadDescription);
                    // Returning here skips the clearing at the end, which runs only when there is
                    // no activity time.
                    return;
                }
                String readDescription = getTime().getContext().getString(R.string.favourites_activity_read_item);
                CharUtils.checkNotNullExpressionValue(readDescription, "{\n                this.t…_read_item)\n            }");
                getTime().setContentDescription(readDescription);
                return;
            }
            // Blanking the text and the description keeps a recycled row from showing a stale
            // timestamp.
            getTime().setContentDescription("");
            getTime().setText("");
        }
    }

    @Override
    public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        CharUtils.checkNotNullParameter(menu, "menu");
        CharUtils.checkNotNullParameter(v, "v");
        super.onCreateContextMenu(menu, v, menuInfo);
        // Added after the base menu items as one entry in group 0, order 0, with the
        // alternative-open ID and the latest-thread label.
        menu.add(0, R.id.favourites_context_menu_open_alternative, 0, R.string.favourites_context_menu_latest_thread);
    }

    public final ImageView getLogo() {
        ImageView imageView = this.logo;
        if (imageView != null) {
            return imageView;
        }
        CharUtils.throwUninitializedPropertyAccessException("logo");
        // Reached only if the helper returns, and throw null then raises a NullPointerException,
        // so the getter never yields null. getTime and getTitle work the same way.
        throw null;
    }

    public final TextView getTime() {
        TextView textView = this.time;
        if (textView != null) {
            return textView;
        }
        CharUtils.throwUninitializedPropertyAccessException("time");
        throw null;
    }

    public final TextView getTitle() {
        TextView textView = this.title;
        if (textView != null) {
            return textView;
        }
        CharUtils.throwUninitializedPropertyAccessException("title");
        throw null;
    }
}
