/*
 * Receiver of a result through resumeWith, bound to a context.
 */
package app.context;

public interface Continuation {

	CoroutineContext getContext();

	void resumeWith(Object result);
}
