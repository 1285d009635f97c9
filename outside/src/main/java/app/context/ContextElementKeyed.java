/*
 * A context entry that can report the key it is stored under.
 */
package app.context;

public interface ContextElementKeyed extends CoroutineContext {

	Key getKey();
}
