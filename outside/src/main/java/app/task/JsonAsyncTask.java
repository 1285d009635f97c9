/*
 * Task base that keeps a JSON payload for subclasses and passes the owner on as the task's holder.
 */
package app.task;

import java.util.HashSet;

import app.core.ChannelHandler;

import org.json.JSONObject;

public abstract class JsonAsyncTask extends CallbackAsyncTask {

	public final JSONObject json;

	public JsonAsyncTask(ChannelHandler owner, HashSet purposes, JSONObject json, long timeStamp) {
		super(owner);
		new HashSet<>(purposes);
		this.json = json;
	}
}
