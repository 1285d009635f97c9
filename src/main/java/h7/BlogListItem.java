/*
 * Wraps a Subscription for the favourites list, exposing its id, title, URL, unread flag, article
 * count, date and first author; each getter reads through the subscription on every call.
 */
package h7;

import g7.ListItem;

import java.util.List;

import net.ralrevo.android.board.rest.model.Subscription;
import net.ralrevo.android.board.rest.model.user.Author;

import org.joda.time.DateTime;

/** A followed blog as the favourites list shows it. */
public final class BlogListItem implements ListItem {
    private final Subscription subscription;

    public BlogListItem(Subscription subscription) {
        this.subscription = subscription;
    }

    @Override
    public int getId() {
        return subscription.getId();
    }

    public String getBlogTitle() {
        return subscription.getTitle();
    }

    public String getUrl() {
        return subscription.getUrl();
    }

    public boolean isUnread() {
        return subscription.isUnread();
    }

    /** The number of articles. */
    public int getCounter() {
        return subscription.getTeaser().getNumberOfArticles();
    }

    /**
     * The teaser's first author stands for the blog; a null or empty author list yields null,
     * which getAuthorName and getAvatarUrl then return instead of failing.
     */
    private Author author() {
        List<Author> authors = subscription.getTeaser().getAuthors();
        return authors != null && !authors.isEmpty() ? authors.get(0) : null;
    }

    public String getAuthorName() {
        return author() != null ? author().getDisplayName() : null;
    }

    public String getAvatarUrl() {
        return author() != null ? author().getAvatarUrl() : null;
    }

    public DateTime getDate() {
        // A missing update time gives a null date; passing null to the Joda DateTime constructor
        // would give the current time instead.
        return subscription.getUpdated() != null ? new DateTime(subscription.getUpdated()) : null;
    }
}
