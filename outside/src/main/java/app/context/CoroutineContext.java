/*
 * Keyed collection of elements that supports folding, lookup, key removal and merging.
 */
package app.context;

import functions.BinaryFunction;

public interface CoroutineContext {

	Object fold(Object initial, BinaryFunction operation);

	CoroutineContext minusKey(Key key);

	ContextElementKeyed get(Key key);

	CoroutineContext plus(CoroutineContext context);
}
