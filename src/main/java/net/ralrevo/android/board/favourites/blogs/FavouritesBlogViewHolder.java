/*
 * Renders one blog entry in the favourites list. The constructor binds the row's views and sets
 * base fonts, and bind fills them from a BlogListItem, ignoring any other item type. The unread
 * flag controls the title's weight and colour and the time view's accessibility text. A counter
 * above zero is shown, otherwise hidden. The context menu adds one entry after the base holder's.
 * getTitle and getTime fail rather than return null when the views are not bound.
 */
package net.ralrevo.android.board.favourites.blogs;

import android.view.ContextMenu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import b6.FontHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import g7.BaseViewHolder;
import g7.ListItem;

import h7.BlogListItem;

import ui.OnPositionClickListener;

import net.ralrevo.android.board.R;

import org.joda.time.DateTime;

import p5.CharUtils;

import p8.ColorResolver;

import images.ImageTransforms;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import z8.FormattedTime;
import z8.TimeFormatter;

/**
 * Renders a {@link BlogListItem}.
 */
public final class FavouritesBlogViewHolder extends BaseViewHolder {

    @BindView(R.id.favourites_list_item_blog_avatar)
    public ImageView avatar;

    @BindView(R.id.favourites_list_item_blog_title)
    public TextView title;

    @BindView(R.id.favourites_list_item_blog_counter)
    public TextView counter;

    @BindView(R.id.favourites_list_item_blog_author_name)
    public TextView authorName;

    @BindView(R.id.favourites_list_item_blog_time)
    public TextView time;

    /**
     * Views are bound before fonts are applied because applyFont needs the fields set.
     */
    public FavouritesBlogViewHolder(View view, OnPositionClickListener onPositionClickListener) {
        super(view, onPositionClickListener);
        CharUtils.checkNotNullParameter(onPositionClickListener, "onPositionClickListener");
        ButterKnife.bind(this, view);

        // The title's weight set here is replaced on every bind by the unread or read weight.
        FontHelper.applyFont(FontHelper.FontWeight.bold, getTitle(), counter, authorName);
        FontHelper.applyFont(FontHelper.FontWeight.medium, getTime());
    }

    @Override
    public final void bind(ListItem listItem, Picasso picasso, TimeFormatter timeFormatter) {
        CharUtils.checkNotNullParameter(picasso, "picasso");
        CharUtils.checkNotNullParameter(timeFormatter, "timeFormatter");

        // Any other item type leaves the views showing whatever they held before.
        if (listItem instanceof BlogListItem) {
            BlogListItem displayObject = (BlogListItem) listItem;

            RequestCreator imageTargetCreator;

            String avatarUrl = displayObject.getAvatarUrl();
            // With a URL, the round-edged placeholder shows while loading and on error; without
            // one, that placeholder is loaded directly, so a reused row does not keep the previous
            // avatar.
            if (avatarUrl != null) {
                imageTargetCreator = picasso.load(avatarUrl);
                imageTargetCreator.placeholder(R.drawable.avatar_placeholder_round_edges);
                imageTargetCreator.error(R.drawable.avatar_placeholder_round_edges);
                imageTargetCreator.transform(ImageTransforms.DEFAULT);
            } else {
                imageTargetCreator = picasso.load(R.drawable.avatar_placeholder_round_edges);
            }
            imageTargetCreator.into(avatar, null);

            // Blog title
            String blogTitle = displayObject.getBlogTitle();
            // A null blog title fails here instead of being shown.
            CharUtils.checkNotNullExpressionValue(blogTitle, "displayObject.blogTitle");

            // Unread flag
            boolean unread = displayObject.isUnread();

            getTitle().setText(blogTitle);
            // Both branches set font and colour, so a reused row never keeps the previous item's
            // style: unread gets black weight and grey_blue_30, read gets medium weight and
            // grey_blue_50.
            if (unread) {
                FontHelper.applyFont(FontHelper.FontWeight.black, getTitle());
                getTitle().setTextColor(ColorResolver.getColor(R.color.grey_blue_30, handler.getContext()));
            } else {
                FontHelper.applyFont(FontHelper.FontWeight.medium, getTitle());
                getTitle().setTextColor(ColorResolver.getColor(R.color.grey_blue_50, handler.getContext()));
            }

            // Counter
            int counterValue = displayObject.getCounter();
            // Example: a counter of 3 shows "3", while 0 or a negative value hides the view and
            // removes its space.
            if (counterValue > 0) {
                counter.setVisibility(View.VISIBLE);
                counter.setText(String.valueOf(counterValue));
            } else {
                counter.setVisibility(View.GONE);
            }

            String displayObjectAuthorName = displayObject.getAuthorName();
            if (displayObjectAuthorName != null) {
                authorName.setText(displayObjectAuthorName);
            } else {
                // A null author clears the text so a reused row does not show the previous name.
                authorName.setText("");
            }

            DateTime date = displayObject.getDate();
            if (date != null) {
                FormattedTime formattedTime = timeFormatter.format(date, null);
                getTime().setText(formattedTime.getText());

                String readStatus;
                // Screen readers get the read or unread status string as the time view's
                // description instead of its text.
                if (displayObject.isUnread()) {
                    readStatus = getTime().getContext().getString(R.string.favourites_activity_unread_item);
                } else {
                    readStatus = getTime().getContext().getString(R.string.favourites_activity_read_item);
                }
                getTime().setContentDescription(readStatus);
            } else {
                // With no date, both text and description are cleared.
                getTime().setContentDescription("");
                getTime().setText("");
            }
        }
    }

    @Override
    public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        CharUtils.checkNotNullParameter(menu, "menu");
        CharUtils.checkNotNullParameter(v, "v");

        super.onCreateContextMenu(menu, v, menuInfo);
        // Adds one item with group 0 and order 0 after the base holder's entries, opening the
        // latest blog comment.
        menu.add(0, R.id.favourites_context_menu_open_alternative, 0, R.string.favourites_context_menu_latest_blog_comment);
    }

    /**
     * Never returns null: an unbound time view fails here instead.
     */
    public final TextView getTime() {
        TextView textView = time;
        if (textView != null) {
            return textView;
        }
        CharUtils.throwUninitializedPropertyAccessException("time");
        throw null;
    }

    public final TextView getTitle() {
        TextView textView = title;
        if (textView != null) {
            return textView;
        }
        CharUtils.throwUninitializedPropertyAccessException("title");
        throw null;
    }
}
