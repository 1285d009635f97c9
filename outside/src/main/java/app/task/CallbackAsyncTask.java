/*
 * AsyncTask base that passes its String result to deliverResult after running; that clears the
 * optional listener's currentTask and tells it the work is done.
 */
package app.task;

import android.os.AsyncTask;

import app.core.ChannelHandler;

import listener.TaskListener;

public abstract class CallbackAsyncTask extends AsyncTask {

	public void deliverResult(String result) {
		TaskListener callback = this.callback;
		if(callback != null) {
			callback.currentTask = null;
			callback.onTaskDone();
		}
	}

	public TaskListener callback;

	public final ChannelHandler holder;

	public CallbackAsyncTask(ChannelHandler holder) {
		this.holder = holder;
	}

	@Override
	public void onPostExecute(Object result) {
		deliverResult((String) result);
	}
}
