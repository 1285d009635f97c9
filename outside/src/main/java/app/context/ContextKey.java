/*
 * Key that stores a factory and the root of its chain of base keys.
 */
package app.context;

import callbacks.CallbackWrapper;

import runtime.RuntimeHelpers;

import functions.BooleanCallback;

public abstract class ContextKey implements Key {

	public final BooleanCallback factory;
	public final Key topKey;

	public ContextKey(Key baseKey, CallbackWrapper factory) {
		RuntimeHelpers.checkParameter(baseKey, "baseKey");
		this.factory = factory;
		// Chains collapse, so a key built on K1, itself built on K0, gets topKey K0.
		topKey = baseKey instanceof ContextKey ? ((ContextKey) baseKey).topKey : baseKey;
	}
}
