/*
 * Background task that turns a JSON payload into a String result and notifies registered listeners
 * on completion. Mode 0 always serialises and notifies. Any other mode first compares the JSON
 * with the value stored on the holder and returns null when they match, so no notification
 * follows.
 */
package app.task;

import android.text.TextUtils;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;

import app.core.ChannelHandler;

import org.json.JSONObject;

import runtime.Equality;

import registry.ListenerRegistry;

import unnamed.StringBuilderHelper;

public final class ConsentTask extends JsonAsyncTask {

	public final int mode;

	public ConsentTask(ChannelHandler owner, HashSet purposes, JSONObject json, long timeStamp, int mode) {
		super(owner, purposes, json, timeStamp);
		this.mode = mode;
	}

	@Override
	public final void deliverResult(String result) {
		switch(mode) {
			default:
				// TextUtils.isEmpty is true for null, so an unchanged payload suppresses
				// notification; super still runs, so the callback is cleared either way.
				if(!TextUtils.isEmpty(result)) notifyListeners();
				super.deliverResult(result);
				break;
			case 0:
				notifyListeners();
				super.deliverResult(result);
				break;
		}
	}

	public final String buildResult() {
		final int mode = this.mode;
		final JSONObject json = this.json;
		switch(mode) {
			default:
				final ChannelHandler holder = this.holder;
				String result;
				// This runs from doInBackground, so holder.primary is written off the main thread;
				// once json is stored here, the next identical payload returns null.
				if(Equality.isEqual(json, (JSONObject) holder.primary)) {
					result = null;
				} else {
					holder.primary = json;
					result = json.toString();
				}
				return result;
			case 0:
				return json.toString();
		}
	}

	public final void notifyListeners() {
		Iterator iterator;
		switch(mode) {
			default:
				ListenerRegistry registry = ListenerRegistry.instance;
				// With no registry or an empty listener collection, the method returns without
				// effect.
				if(registry == null) {
					break;
				}
				iterator = Collections.unmodifiableCollection(registry.listeners).iterator();
				if(!iterator.hasNext()) {
					break;
				}
				StringBuilderHelper.consume(iterator.next());
				throw null;
			case 0:
				registry = ListenerRegistry.instance;
				if(registry == null) {
					break;
				}
				iterator = Collections.unmodifiableCollection(registry.listeners).iterator();
				if(!iterator.hasNext()) {
					break;
				}
				StringBuilderHelper.consume(iterator.next());
				throw null;
		}
	}

	@Override
	public final Object doInBackground(Object[] params) {
		switch(mode) {
			default:
				return buildResult();
			case 0:
				return buildResult();
		}
	}

	@Override
	public final void onPostExecute(Object result) {
		switch(mode) {
			default:
				deliverResult((String) result);
				break;
			case 0:
				deliverResult((String) result);
				break;
		}
	}
}
