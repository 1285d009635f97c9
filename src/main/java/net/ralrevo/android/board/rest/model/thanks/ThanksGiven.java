/*
 * Pairs a post with the thread it belongs to, for a thanks the user gave. validate hands both
 * references to ActivityInjector.validateNotNull and calls nothing on either object itself.
 */
package net.ralrevo.android.board.rest.model.thanks;

import validation.Validatable;

import net.ralrevo.android.board.rest.model.ValidationException;

import support.ActivityInjector;

public class ThanksGiven implements Validatable {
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
