/*
 * Contract for a board teaser's latest post, manufacturer and latest-thread title, validated per
 * ContentType.
 */
package net.ralrevo.android.board.rest.model;

import g7.ContentType;

public interface BoardTeaser {
    PostTeaser getLatestPost();

    Manufacturer getManufacturer();

    String getTitleLatestThread();

    void validate(ContentType contentType) throws ValidationException;
}
