/*
 * Pairs a post with its thread for a thanks the user received. Its shape and validate method are
 * identical to ThanksGiven, so a change to one usually has to be mirrored in the other.
 */
package net.ralrevo.android.board.rest.model.thanks;

import validation.Validatable;

import net.ralrevo.android.board.rest.model.ValidationException;

import support.ActivityInjector;

public class ThanksReceived implements Validatable {
	private PostRelation _post;
	private ThreadRelation _thread;

	public PostRelation getPost() {
		return _post;
	}

	public ThreadRelation getThread() {
		return _thread;
	}

	public void setPost(PostRelation post) {
		_post = post;
	}

	public void setThread(ThreadRelation thread) {
		_thread = thread;
	}

	@Override
	public void validate() throws ValidationException {
		ActivityInjector.validateNotNull(_post, _thread);
	}
}
