/*
 * Context with no elements that acts as an identity: folding yields the initial value, lookup
 * gives null, removal returns itself and merging returns the other context.
 */
package app.context;

import java.io.Serializable;

import runtime.RuntimeHelpers;

import functions.BinaryFunction;

public final class EmptyContext implements CoroutineContext, Serializable {

	/**
	 * ContextFolder tests for emptiness with ==, so only this instance is recognised as empty
	 * there.
	 */
	public static final EmptyContext INSTANCE = new EmptyContext();

	@Override
	public final Object fold(Object initial, BinaryFunction operation) {
		return initial;
	}

	@Override
	public final CoroutineContext minusKey(Key key) {
		RuntimeHelpers.checkParameter(key, "key");
		return this;
	}

	@Override
	public final int hashCode() {
		return 0;
	}

	@Override
	public final String toString() {
		return "EmptyCoroutineContext";
	}

	@Override
	public final ContextElementKeyed get(Key key) {
		RuntimeHelpers.checkParameter(key, "key");
		return null;
	}

	@Override
	public final CoroutineContext plus(CoroutineContext context) {
		RuntimeHelpers.checkParameter(context, "context");
		return context;
	}
}
