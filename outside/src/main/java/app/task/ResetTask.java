/*
 * Background task that clears the holder's primary value and returns null.
 */
package app.task;

public final class ResetTask extends CallbackAsyncTask {
	@Override
	public final Object doInBackground(Object[] params) {
		holder.primary = null;
		return null;
	}

	protected ResetTask() {
		super(null);
	}
}
