/*
 * A context holding one keyed element, itself: folding applies the operation once to this element,
 * while lookup, key removal and merging go to shared helpers.
 */
package app.context;

import runtime.RuntimeHelpers;

import support.DescriptorErrorHelper;

import functions.BinaryFunction;

public abstract class ContextElement implements ContextElementKeyed {

	public final Key key;

	public ContextElement(Key key) {
		this.key = key;
	}

	@Override
	public final Key getKey() {
		return this.key;
	}

	@Override
	public final Object fold(Object initial, BinaryFunction operation) {
		// One step with no recursion, e.g. the string folder turns an initial "" into just this
		// element's text.
		return operation.apply(initial, this);
	}

	@Override
	public CoroutineContext minusKey(Key key) {
		return DescriptorErrorHelper.removeKey(this, key);
	}

	@Override
	public ContextElementKeyed get(Key key) {
		return DescriptorErrorHelper.getByKey(this, key);
	}

	@Override
	public final CoroutineContext plus(CoroutineContext context) {
		RuntimeHelpers.checkParameter(context, "context");
		return RuntimeHelpers.plusContext(this, context);
	}
}
