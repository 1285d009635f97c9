/*
 * Presents a followed board in the favourites list by reading the id, title and unread flag
 * straight from the wrapped Subscription.
 */
package boards;

import g7.ListItem;

import net.ralrevo.android.board.rest.model.PostTeaser;
import net.ralrevo.android.board.rest.model.Subscription;

import org.joda.time.DateTime;

/** A followed board as the favourites list shows it. */
public final class BoardDisplayObject implements ListItem {
    private final Subscription subscription;

    public BoardDisplayObject(Subscription subscription) {
        this.subscription = subscription;
    }

    @Override
    public int getId() {
        return subscription.getId();
    }

    public String getBoardName() {
        return subscription.getTitle();
    }

    public boolean isUnread() {
        return subscription.isUnread();
    }

    /** A logo drawable; the forum's boards have none. */
    public Integer getLogoResId() {
        return null;
    }

    public DateTime getLastActivityTime() {
        // The last activity is the latest post's modified time, or null when there is none.
        // getTeaser() is not null-checked, so the subscription needs a teaser.
        PostTeaser latest = subscription.getTeaser().getLatestPost();
        return latest != null ? new DateTime(latest.getModified()) : null;
    }
}
