/*
 * Holds the preview data for a subscription in one object that serves as blog, board and thread
 * teaser at once, so it carries the fields of all three kinds. Subscription.validate resolves a
 * ContentType from its type string and passes it to validate here, which checks only the fields
 * that kind needs. Fields of the other kinds are left unchecked and may be null.
 */
package net.ralrevo.android.board.rest.model;

import g7.ContentType;

import java.util.List;

import net.ralrevo.android.board.rest.model.user.Author;

import support.ActivityInjector;

public class SubscriptionTeaser implements BlogTeaser, BoardTeaser, ThreadTeaser {

    private List<Author> _authors;
    private Integer _boardId;
    private PostTeaser _latestArticle;
    private PostTeaser _latestComment;
    private PostTeaser _latestPost;
    private Manufacturer _manufacturer;
    /**
     * Starts at 0, so a teaser built without article data reports zero articles.
     */
    private int _numberOfArticles = 0;
    private Integer _numberOfReplies;
    private Integer _numberOfUnreadReplies;
    private Author _threadAuthor;
    /**
     * Starts at -1 and keeps that value until setFirstUnreadPostId is called.
     */
    private int _firstUnreadPostId = -1;
    /**
     * Defaults to ThreadType.thread; setThreadType can replace it with null, which no check here
     * catches.
     */
    private ThreadType _threadType = ThreadType.thread;
    private String _titleLatestThread;

    @Override
    public List<Author> getAuthors() {
        return _authors;
    }

    @Override
    public Integer getBoardId() {
        return _boardId;
    }

    @Override
    public int getFirstUnreadPostId() {
        return _firstUnreadPostId;
    }

    @Override
    public PostTeaser getLatestArticle() {
        return _latestArticle;
    }

    @Override
    public PostTeaser getLatestComment() {
        return _latestComment;
    }

    @Override
    public PostTeaser getLatestPost() {
        return _latestPost;
    }

    @Override
    public Manufacturer getManufacturer() {
        return _manufacturer;
    }

    @Override
    public int getNumberOfArticles() {
        return _numberOfArticles;
    }

    @Override
    public Integer getNumberOfReplies() {
        return _numberOfReplies;
    }

    @Override
    public Integer getNumberOfUnreadReplies() {
        return _numberOfUnreadReplies;
    }

    @Override
    public Author getThreadAuthor() {
        return _threadAuthor;
    }

    @Override
    public ThreadType getThreadType() {
        return _threadType;
    }

    @Override
    public String getTitleLatestThread() {
        return _titleLatestThread;
    }

    public void setAuthors(List<Author> authors) {
        _authors = authors;
    }

    public void setBoardId(Integer boardId) {
        _boardId = boardId;
    }

    public void setFirstUnreadPostId(int firstUnreadPostId) {
        _firstUnreadPostId = firstUnreadPostId;
    }

    public void setLatestArticle(PostTeaser latestArticle) {
        _latestArticle = latestArticle;
    }

    public void setLatestComment(PostTeaser latestComment) {
        _latestComment = latestComment;
    }

    public void setLatestPost(PostTeaser latestPost) {
        _latestPost = latestPost;
    }

    public void setManufacturer(Manufacturer manufacturer) {
        _manufacturer = manufacturer;
    }

    public void setNumberOfArticles(int numberOfArticles) {
        _numberOfArticles = numberOfArticles;
    }

    public void setNumberOfReplies(Integer numberOfReplies) {
        _numberOfReplies = numberOfReplies;
    }

    public void setNumberOfUnreadReplies(Integer numberOfUnreadReplies) {
        _numberOfUnreadReplies = numberOfUnreadReplies;
    }

    public void setThreadAuthor(Author threadAuthor) {
        _threadAuthor = threadAuthor;
    }

    public void setThreadType(ThreadType threadType) {
        _threadType = threadType;
    }

    public void setTitleLatestThread(String titleLatestThread) {
        _titleLatestThread = titleLatestThread;
    }

    /**
     * The three branches compare one value, so at most one runs; for a ContentType other than
     * blogs, boards or threads nothing is checked and the method returns normally. Example: for
     * threads, reply count and latest post are each passed to validateNotNull, then the thread
     * author to checkOptional, while the author list is not looked at.
     */
    @Override
    public void validate(ContentType contentType) throws ValidationException {

        if (contentType == ContentType.blogs) {
            ActivityInjector.validateItems(_authors);
        }

        // Board teasers hand the manufacturer and latest post only to checkOptional; the board id
        // is not passed to any check.
        if (contentType == ContentType.boards) {
            ActivityInjector.checkOptional(_manufacturer, _latestPost);
        }

        if (contentType == ContentType.threads) {
            ActivityInjector.validateNotNull(_numberOfReplies);
            ActivityInjector.validateNotNull(_latestPost);
            ActivityInjector.checkOptional(_threadAuthor);
        }
    }

}
