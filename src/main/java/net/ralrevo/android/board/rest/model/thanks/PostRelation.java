/*
 * Describes the post behind a thanks entry: its author, creation date, excerpt, id and thumbs-up
 * count. validate sends the id to the number check, the excerpt and creation date to the not-null
 * check, and the author to nested validation. The thumbs-up count is passed to none of these
 * checks.
 */
package net.ralrevo.android.board.rest.model.thanks;

import validation.Validatable;

import java.util.Date;

import net.ralrevo.android.board.rest.model.ValidationException;
import net.ralrevo.android.board.rest.model.user.Author;

import support.ActivityInjector;

public class PostRelation implements Validatable {
	private Author _author;
	private Date _created;
	private String _excerpt;
	private int _id;
	/**
	 * This is a primitive int, so it reads 0 when the source never sets it and can never be null.
	 */
	private int _numberOfThumbsUp;

	public Author getAuthor() {
		return _author;
	}

	public Date getCreated() {
		return _created;
	}

	public String getExcerpt() {
		return _excerpt;
	}

	public int getId() {
		return _id;
	}

	public int getNumberOfThumbsUp() {
		return _numberOfThumbsUp;
	}

	public void setAuthor(Author author) {
		_author = author;
	}

	public void setCreated(Date created) {
		_created = created;
	}

	public void setExcerpt(String excerpt) {
		_excerpt = excerpt;
	}

	public void setId(int id) {
		_id = id;
	}

	public void setNumberOfThumbsUp(int numberOfThumbsUp) {
		_numberOfThumbsUp = numberOfThumbsUp;
	}

	@Override
	public void validate() throws ValidationException {
		ActivityInjector.validateNumbers(_id);
		ActivityInjector.validateNotNull(_excerpt, _created);
		ActivityInjector.validateNested(_author);
	}
}
