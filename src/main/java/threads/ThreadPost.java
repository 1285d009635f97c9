package threads;

import java.util.List;

import net.ralrevo.android.board.rest.model.Attachment;
import net.ralrevo.android.board.rest.model.GalleryImageReference;
import net.ralrevo.android.board.rest.model.Post;

import org.joda.time.DateTime;

/** A post as the thread list shows it, with the page (from 0) it is on and the thread's page count. */
public class ThreadPost {
    private final Post post;
    private final int pageNumber;
    private final int pageCount;

    public ThreadPost(Post post, int pageNumber, int pageCount) {
        this.post = post;
        this.pageNumber = pageNumber;
        this.pageCount = pageCount;
    }

    /** The post's id; -1 for a row that is no post. */
    public int getPostId() {
        // -1 marks a row with no post, such as a PageNavigationItem; every other post getter
        // dereferences the post and throws on such a row.
        return post != null ? post.getId() : -1;
    }

    public int getThreadId() {
        return post.getThreadId();
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public int getPageCount() {
        return pageCount;
    }

    public String getUserName() {
        return post.getAuthor().getDisplayName();
    }

    /**
     * Gives the same value as getUserName; the two must stay equal.
     */
    public String getAuthorName() {
        return getUserName();
    }

    public String getProfileUrl() {
        return post.getAuthor().getProfileUrl();
    }

    public String getAvatarUrl() {
        return post.getAuthor().getAvatarUrl();
    }

    public String getAuthorAvatarUrl() {
        // Gives the same value as getAvatarUrl.
        return getAvatarUrl();
    }

    public DateTime getDate() {
        // getDate and getCreated both give the creation time.
        return new DateTime(post.getCreated());
    }

    public DateTime getCreated() {
        return new DateTime(post.getCreated());
    }

    public String getExcerpt() {
        return post.getExcerpt();
    }

    /** The post's text, in the forum's markup. */
    public String getBody() {
        return post.getText();
    }

    /** Until when the author may still edit it, or null. */
    public DateTime getEditableUntil() {
        // A value of 0 or below means there is no edit window, so null comes back.
        return post.getEditableTo() > 0 ? new DateTime(post.getEditableTo()) : null;
    }

    public int getThumbsUp() {
        return post.getNumberOfThumbsUp();
    }

    public boolean isPostedByModerator() {
        return post.isPostedByModerator();
    }

    public List<GalleryImageReference> getImages() {
        return post.getImages();
    }

    public int getImageCount() {
        return post.getImageCount();
    }

    public Integer getGalleryId() {
        return post.getGalleryId();
    }

    public Attachment getAttachment() {
        return post.getAttachment();
    }
}
