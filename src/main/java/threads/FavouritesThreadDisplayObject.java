/*
 * Wraps one Subscription so the favourites list can read a followed thread through getters.
 * Nothing is copied: each getter reads the subscription and its teaser again at each call. The
 * reply counts turn a missing value into 0. The author is taken from the latest post, or from the
 * thread when that post has none.
 */
package threads;

import g7.ListItem;

import net.ralrevo.android.board.rest.model.Subscription;
import net.ralrevo.android.board.rest.model.user.Author;

import org.joda.time.DateTime;

/** A followed thread as the favourites list shows it. */
public final class FavouritesThreadDisplayObject implements ListItem {
    private final Subscription subscription;

    public FavouritesThreadDisplayObject(Subscription subscription) {
        this.subscription = subscription;
    }

    @Override
    public int getId() {
        return subscription.getId();
    }

    public String getThreadTitle() {
        return subscription.getTitle();
    }

    public boolean isUnread() {
        return subscription.isUnread();
    }

    /** The number of replies. */
    public int getCounter() {
        Integer replies = subscription.getTeaser().getNumberOfReplies();
        // A null Integer would throw when unboxed to int, so a missing count reads as 0 instead.
        return replies != null ? replies : 0;
    }

    public int getUnreadReplies() {
        Integer unread = subscription.getTeaser().getNumberOfUnreadReplies();
        return unread != null ? unread : 0;
    }

    /** The first unread post, or -1. */
    public int getFirstUnreadPostId() {
        return subscription.getTeaser().getFirstUnreadPostId();
    }

    private Author author() {
        Author author = subscription.getTeaser().getLatestPost().getAuthor();
        // If the latest post has no author, the thread's author is used; if both are missing, this
        // gives null.
        return author != null ? author : subscription.getTeaser().getThreadAuthor();
    }

    /** The latest post's author. */
    public String getAuthorName() {
        // A null author gives a null name here rather than throwing.
        return author() != null ? author().getDisplayName() : null;
    }

    public String getAvatarUrl() {
        return author() != null ? author().getAvatarUrl() : null;
    }

    public DateTime getLastPostTime() {
        return new DateTime(subscription.getTeaser().getLatestPost().getModified());
    }
}
