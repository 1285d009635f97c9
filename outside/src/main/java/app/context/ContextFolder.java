/*
 * Fold step for contexts, chosen by kind: kind 0 joins element texts into a comma-separated list,
 * and any other kind merges an element into an accumulated context.
 */
package app.context;

import androidx.lifecycle.q0_2;

import runtime.RuntimeHelpers;

import functions.BinaryFunction;

public final class ContextFolder implements BinaryFunction {

	public final int kind;

	public ContextFolder(int kind) {
		this.kind = kind;
	}

	@Override
	public final Object apply(Object accumulator, Object element) {
		switch(kind) {
			default:
				CoroutineContext ctx = (CoroutineContext) accumulator;
				ContextElementKeyed elem = (ContextElementKeyed) element;
				CoroutineContext result = elem;
				RuntimeHelpers.checkParameter(ctx, "acc");
				RuntimeHelpers.checkParameter(result, "element");
				// Removing any element with the same key first lets the new one replace it, e.g.
				// {A(k1), B(k2)} merged with A'(k1) becomes A' paired with {B}.
				CoroutineContext withoutKey = ctx.minusKey(elem.getKey());
				EmptyContext empty = EmptyContext.INSTANCE;
				if(withoutKey == empty) {
					return result;
				}
				q0_2 key = q0_2.b0;
				// An element under the q0_2.b0 key is taken out and made the first argument of the
				// outermost CombinedContext, so it keeps that place after every merge.
				ContextMarker mark = (ContextMarker) withoutKey.get(key);
				if(mark == null) {
					return new CombinedContext(elem, withoutKey);
				}
				CoroutineContext withoutMarkerKey = withoutKey.minusKey(key);
				if(withoutMarkerKey == empty) {
					return new CombinedContext(mark, result);
				}
				return new CombinedContext(mark, new CombinedContext(elem, withoutMarkerKey));
			case 0:
				String acc = (String) accumulator;
				elem = (ContextElementKeyed) element;
				RuntimeHelpers.checkParameter(acc, "acc");
				RuntimeHelpers.checkParameter(elem, "element");
				// The initial "" marks the first element: elements A then B give "A", then "A, B".
				boolean isEmpty = acc.length() == 0;
				if(isEmpty) {
					return elem.toString();
				} else {
					return acc + ", " + elem;
				}
		}
	}
}
