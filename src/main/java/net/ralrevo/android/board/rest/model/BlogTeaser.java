/*
 * Contract for a blog teaser's authors, latest article and comment, manufacturer and article
 * count, validated against a ContentType.
 */
package net.ralrevo.android.board.rest.model;

import g7.ContentType;

import java.util.List;

import net.ralrevo.android.board.rest.model.user.Author;

public interface BlogTeaser {
    List<Author> getAuthors();

    PostTeaser getLatestArticle();

    PostTeaser getLatestComment();

    Manufacturer getManufacturer();

    int getNumberOfArticles();

    void validate(ContentType contentType) throws ValidationException;
}
