/*
 * Identifies a thread by id, title and ThreadType. validate sends the id to the number check and
 * the title and type to the not-null check.
 */
package net.ralrevo.android.board.rest.model.thanks;

import validation.Validatable;

import net.ralrevo.android.board.rest.model.ThreadType;
import net.ralrevo.android.board.rest.model.ValidationException;

import support.ActivityInjector;

public class ThreadRelation implements Validatable {
	/**
	 * This is a primitive int, so it defaults to 0 when never set, and 0 is then the value the
	 * number check receives.
	 */
	private int _id;
	private String _title;
	private ThreadType _type;

	public int getId() {
		return _id;
	}

	public String getTitle() {
		return _title;
	}

	public ThreadType getType() {
		return _type;
	}

	public void setId(int id) {
		_id = id;
	}

	public void setTitle(String title) {
		_title = title;
	}

	public void setType(ThreadType type) {
		_type = type;
	}

	@Override
	public void validate() throws ValidationException {
		ActivityInjector.validateNumbers(_id);
		ActivityInjector.validateNotNull(_title, _type);
	}
}
