/*
 * Holds one discussion thread as a mutable bean: id and board, author, title and excerpt, reply
 * counts, read state and the viewer's flags such as open, sticky, writable and subscribed.
 * validate() sends the numeric ids and counts to validateNumbers and the text, author and date
 * fields to validateNotNull. The role, type, allocated vehicle, unread-post fields and all boolean
 * flags are not checked.
 */
package net.ralrevo.android.board.rest.model;

import validation.Validatable;

import java.util.Date;

import net.ralrevo.android.board.rest.model.user.Author;

import support.ActivityInjector;

public class Thread implements Validatable {

    private String _allocatedVehicle;
    private Author _author;
    /**
     * Held as a String here, while SubscriptionTeaser and ThreadTeaser use an Integer board id, so
     * callers moving between them must convert.
     */
    private String _boardId;
    private String _canonicalUrl;
    private String _excerpt;
    private int _firstPostId;
    /**
     * Starts at -1 and keeps that value until setFirstUnreadPostId is called.
     */
    private int _firstUnreadPostId = -1;
    private int _id;
    private boolean _isOpen;
    private boolean _isSticky;
    private boolean _isSubscribed;
    private boolean _isUnread;
    private boolean _isWritable;
    private Date _lastPost;
    /**
     * Held apart from _numberOfReplies and not passed to validate().
     */
    private int _newPostAmount;
    private int _numberOfReplies;
    private boolean _participated;
    private UserGroup _role;
    private String _title;
    /**
     * Defaults to ThreadType.thread, so a thread whose type is never set reports that value;
     * setType(null) replaces the default and no check here rejects it.
     */
    private ThreadType _type = ThreadType.thread;

    public String getAllocatedVehicle() {
        return _allocatedVehicle;
    }

    public Author getAuthor() {
        return _author;
    }

    public String getBoardId() {
        return _boardId;
    }

    public String getCanonicalUrl() {
        return _canonicalUrl;
    }

    public String getExcerpt() {
        return _excerpt;
    }

    public int getFirstPostId() {
        return _firstPostId;
    }

    public int getFirstUnreadPostId() {
        return _firstUnreadPostId;
    }

    public int getId() {
        return _id;
    }

    public Date getLastPost() {
        return _lastPost;
    }

    public int getNewPostAmount() {
        return _newPostAmount;
    }

    public int getNumberOfReplies() {
        return _numberOfReplies;
    }

    public UserGroup getRole() {
        return _role;
    }

    public String getTitle() {
        return _title;
    }

    public ThreadType getType() {
        return _type;
    }

    public boolean hasParticipated() {
        return _participated;
    }

    public boolean isOpen() {
        return _isOpen;
    }

    public boolean isSticky() {
        return _isSticky;
    }

    public boolean isSubscribed() {
        return _isSubscribed;
    }

    public boolean isUnread() {
        return _isUnread;
    }

    public boolean isWritable() {
        return _isWritable;
    }

    public void setAllocatedVehicle(String allocatedVehicle) {
        this._allocatedVehicle = allocatedVehicle;
    }

    public void setAuthor(Author author) {
        this._author = author;
    }

    public void setBoardId(String boardId) {
        this._boardId = boardId;
    }

    public void setCanonicalUrl(String canonicalUrl) {
        this._canonicalUrl = canonicalUrl;
    }

    public void setExcerpt(String excerpt) {
        this._excerpt = excerpt;
    }

    public void setFirstPostId(int firstPostId) {
        _firstPostId = firstPostId;
    }

    public void setFirstUnreadPostId(int firstUnreadPostId) {
        this._firstUnreadPostId = firstUnreadPostId;
    }

    public void setId(int id) {
        _id = id;
    }

    public void setIsOpen(boolean isOpen) {
        this._isOpen = isOpen;
    }

    public void setIsSticky(boolean isSticky) {
        this._isSticky = isSticky;
    }

    public void setIsWritable(boolean isWritable) {
        this._isWritable = isWritable;
    }

    public void setLastPost(Date lastPost) {
        _lastPost = lastPost;
    }

    public void setNewPostAmount(int newPostAmount) {
        this._newPostAmount = newPostAmount;
    }

    public void setNumberOfReplies(int numberOfReplies) {
        _numberOfReplies = numberOfReplies;
    }

    public void setParticipated(boolean participated) {
        this._participated = participated;
    }

    public void setRole(UserGroup role) {
        this._role = role;
    }

    /**
     * Writes the field read by isSubscribed(); setUnread pairs with isUnread() the same way.
     */
    public void setSubscribed(boolean subscribed) {
        this._isSubscribed = subscribed;
    }

    public void setTitle(String title) {
        this._title = title;
    }

    public void setType(ThreadType type) {
        this._type = type;
    }

    public void setUnread(boolean isUnread) {
        this._isUnread = isUnread;
    }

    /**
     * Calls validateNumbers before validateNotNull, so a ValidationException from the first call
     * stops the second; nothing here catches it. Id, reply count and first post id form the
     * numeric group; title, board id, author, last post date, excerpt and canonical url form the
     * reference group.
     */
    @Override
    public void validate() throws ValidationException {

        ActivityInjector.validateNumbers(_id, _numberOfReplies, _firstPostId);
        ActivityInjector.validateNotNull(_title, _boardId, _author, _lastPost, _excerpt, _canonicalUrl);

    }

}
