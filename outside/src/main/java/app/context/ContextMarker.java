/*
 * Keyed context element type that exposes a constant MARKER initialised to 0.
 */
package app.context;

public interface ContextMarker extends ContextElementKeyed {

	int MARKER = initMarker();

	static int initMarker() {
		return 0;
	}
}
