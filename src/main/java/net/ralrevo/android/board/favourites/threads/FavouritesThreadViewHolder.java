/*
 * Binds a favourite-thread list row with title, reply counter, unread-reply badge, avatar, author
 * name and last-post time from a FavouritesThreadDisplayObject. The constructor lets ButterKnife
 * fill the six view fields, then gives title, counter, badge and author a bold font and the time a
 * medium one. bind styles the title by read state as the board row does, hides the counter and
 * badge at zero, loads the avatar through Picasso with a round placeholder, and sets the time with
 * a read or unread accessibility description. Each view field is checked before use, and a null
 * one is reported through the helper and throw null.
 */
package net.ralrevo.android.board.favourites.threads;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import b6.FontHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import g7.BaseViewHolder;
import g7.ListItem;

import threads.FavouritesThreadDisplayObject;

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

public final class FavouritesThreadViewHolder extends BaseViewHolder {
    @BindView(R.id.favourites_list_item_thread_author_name)
    public TextView authorName;
    @BindView(R.id.favourites_list_item_thread_avatar)
    public ImageView avatar;
    @BindView(R.id.favourites_list_item_thread_counter)
    public TextView counter;
    @BindView(R.id.favourites_list_item_thread_time)
    public TextView time;
    @BindView(R.id.favourites_list_item_thread_title)
    public TextView title;
    @BindView(R.id.favourites_list_item_thread_unread_replies)
    public TextView unread;

    public FavouritesThreadViewHolder(View view, OnPositionClickListener onPositionClickListener) {
        super(view, onPositionClickListener);
        // Must come first, because the font setup below reads the fields this fills.
        ButterKnife.bind(this, view);

        // The four views that share the bold weight are gathered so one applyFont call covers
        // them, and each field is checked for null before it goes in.
        TextView[] boldViews = new TextView[4];
        boldViews[0] = getTitle();
        TextView counterView = this.counter;
        if (counterView != null) {
            boldViews[1] = counterView;
            TextView unreadView = this.unread;
            if (unreadView != null) {
                boldViews[2] = unreadView;
                TextView authorNameView = this.authorName;
                if (authorNameView != null) {
                    boldViews[3] = authorNameView;
                    FontHelper.applyFont(FontHelper.FontWeight.bold, boldViews);
                    FontHelper.applyFont(FontHelper.FontWeight.medium, getTime());
                    return;
                }
                // Reached only if authorName is null. If the helper returns, throw null raises a
                // NullPointerException, so the constructor never finishes with a null view, and
                // the same holds for unread and counter below.
                CharUtils.throwUninitializedPropertyAccessException("authorName");
                throw null;
            }
            CharUtils.throwUninitializedPropertyAccessException("unread");
            throw null;
        }
        CharUtils.throwUninitializedPropertyAccessException("counter");
        throw null;
    }

    @Override
    public final void bind(ListItem item, Picasso picasso, TimeFormatter timeFormatter) {
        RequestCreator request;
        CharUtils.checkNotNullParameter(picasso, "picasso");
        CharUtils.checkNotNullParameter(timeFormatter, "timeFormatter");
        // Items of any other type leave the row unchanged.
        if (item instanceof FavouritesThreadDisplayObject) {
            FavouritesThreadDisplayObject favouritesThreadDisplayObject = (FavouritesThreadDisplayObject) item;
            String threadTitle = favouritesThreadDisplayObject.getThreadTitle();
            CharUtils.checkNotNullExpressionValue(threadTitle, "displayObject.threadTitle");
            boolean isUnread = favouritesThreadDisplayObject.isUnread();
            getTitle().setText(threadTitle);
            // Weight and colour are set together on both branches, so a reused row that turns read
            // loses both the heavier font and the darker grey_blue_30.
            if (isUnread) {
                FontHelper.applyFont(FontHelper.FontWeight.black, getTitle());
                getTitle().setTextColor(ColorResolver.getColor(R.color.grey_blue_30, handler.getContext()));
            } else {
                FontHelper.applyFont(FontHelper.FontWeight.medium, getTitle());
                getTitle().setTextColor(ColorResolver.getColor(R.color.grey_blue_50, handler.getContext()));
            }
            int count = favouritesThreadDisplayObject.getCounter();
            int unreadReplies = favouritesThreadDisplayObject.getUnreadReplies();
            // The counter shows only for positive counts: a count of 3 shows as "3", while 0 or a
            // negative value hides the view with GONE and leaves its old text in place but
            // invisible.
            if (count > 0) {
                View counterView = this.counter;
                if (counterView != null) {
                    counterView.setVisibility(View.VISIBLE);
                    TextView counterTextView = this.counter;
                    if (counterTextView != null) {
                        counterTextView.setText(String.valueOf(count));
                    } else {
                        CharUtils.throwUninitializedPropertyAccessException("counter");
                        throw null;
                    }
                } else {
                    CharUtils.throwUninitializedPropertyAccessException("counter");
                    throw null;
                }
            } else {
                View counterView = this.counter;
                if (counterView != null) {
                    counterView.setVisibility(View.GONE);
                } else {
                    CharUtils.throwUninitializedPropertyAccessException("counter");
                    throw null;
                }
            }
            View unreadView = this.unread;
            if (unreadView != null) {
                // The unread badge follows the same rule with the unread-reply count. Everything
                // after this sits inside the null check on unread, so a missing badge view stops
                // the bind before the avatar is touched.
                if (unreadReplies > 0) {
                    unreadView.setVisibility(View.VISIBLE);
                    TextView unreadTextView = this.unread;
                    if (unreadTextView != null) {
                        unreadTextView.setText(String.valueOf(unreadReplies));
                    } else {
                        CharUtils.throwUninitializedPropertyAccessException("unread");
                        throw null;
                    }
                } else {
                    unreadView.setVisibility(View.GONE);
                }
                String avatarUrl = favouritesThreadDisplayObject.getAvatarUrl();
                // With a URL, the round placeholder shows while loading and also on failure, and
                // ImageTransforms.DEFAULT is applied to the result. Without a URL, the placeholder
                // resource is loaded directly with no transform.
                if (avatarUrl != null) {
                    RequestCreator urlRequest = picasso.load(avatarUrl);
                    urlRequest.placeholder(R.drawable.avatar_placeholder_round_edges);
                    urlRequest.error(R.drawable.avatar_placeholder_round_edges);
                    urlRequest.transform(ImageTransforms.DEFAULT);
                    request = urlRequest;
                } else {
                    request = picasso.load(R.drawable.avatar_placeholder_round_edges);
                }
                ImageView imageView = this.avatar;
                if (imageView != null) {
                    // No callback is passed, so nothing here reacts to load success or failure.
                    request.into(imageView, null);
                    String authorNameText = favouritesThreadDisplayObject.getAuthorName();
                    if (authorNameText != null) {
                        TextView authorNameView = this.authorName;
                        if (authorNameView != null) {
                            authorNameView.setText(authorNameText);
                        } else {
                            CharUtils.throwUninitializedPropertyAccessException("authorName");
                            throw null;
                        }
                    } else {
                        // A missing author name clears the text so a reused row does not show the
                        // previous thread's author.
                        TextView authorNameView = this.authorName;
                        if (authorNameView != null) {
                            authorNameView.setText("");
                        } else {
                            CharUtils.throwUninitializedPropertyAccessException("authorName");
                            throw null;
                        }
                    }
                    DateTime lastPostTime = favouritesThreadDisplayObject.getLastPostTime();
                    // Unlike the board row, there is no empty-time branch: the last post time is
                    // checked as non-null and formatted with a null range rather than LAST_HOUR.
                    CharUtils.checkNotNullExpressionValue(lastPostTime, "favouritesThreadDisplayObject.lastPostTime");
                    FormattedTime formattedTime = timeFormatter.format(lastPostTime, null);
                    // The formatted text is set as is, without the timestamp string resource that
                    // the board row uses.
                    getTime().setText(formattedTime.getText());
                    // The content description is set on both branches, replacing whatever a
                    // previous item left.
                    if (favouritesThreadDisplayObject.isUnread()) {
                        String unreadDescription = getTime().getContext().getString(R.string.favourites_activity_unread_item);
                        CharUtils.checkNotNullExpressionValue(unreadDescription, "{\n            this.time.…ty_unread_item)\n        }");
                        getTime().setContentDescription(unreadDescription);
                    } else {
                        String readDescription = getTime().getContext().getString(R.string.favourites_activity_read_item);
                        CharUtils.checkNotNullExpressionValue(readDescription, "{\n            this.time.…vity_read_item)\n        }");
                        getTime().setContentDescription(readDescription);
                    }
                } else {
                    CharUtils.throwUninitializedPropertyAccessException("avatar");
                    throw null;
                }
            } else {
                CharUtils.throwUninitializedPropertyAccessException("unread");
                throw null;
            }
        }
    }

    /**
     * Both getters return the bound view or report the null field through the helper, and throw
     * null ensures neither returns null.
     */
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
