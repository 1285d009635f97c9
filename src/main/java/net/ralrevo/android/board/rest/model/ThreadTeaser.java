/*
 * Declares the thread-preview getters plus validate, which takes the ContentType so an
 * implementation like SubscriptionTeaser checks only its thread fields.
 */
package net.ralrevo.android.board.rest.model;

import g7.ContentType;

import net.ralrevo.android.board.rest.model.user.Author;

public interface ThreadTeaser {

    Integer getBoardId();

    int getFirstUnreadPostId();

    PostTeaser getLatestPost();

    Manufacturer getManufacturer();

    Integer getNumberOfReplies();

    Integer getNumberOfUnreadReplies();

    Author getThreadAuthor();

    ThreadType getThreadType();

    void validate(ContentType type) throws ValidationException;

}
