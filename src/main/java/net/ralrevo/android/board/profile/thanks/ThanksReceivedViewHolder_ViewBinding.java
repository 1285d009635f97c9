/*
 * Applies the same binding pattern to a list row: counter, time, title and teaser are found by id
 * in the item view and cast to TextView, and unbind nulls them. A missing id or wrong widget type
 * fails when the holder is built.
 */
package net.ralrevo.android.board.profile.thanks;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import net.ralrevo.android.board.R;

public final class ThanksReceivedViewHolder_ViewBinding implements Unbinder {
	private ThanksReceivedViewHolder target;

	public ThanksReceivedViewHolder_ViewBinding(ThanksReceivedViewHolder target, View source) {
		this.target = target;
		target.counter = Utils.castView(Utils.findRequiredView(source, R.id.thanks_received_list_item_counter, "field 'counter'"), R.id.thanks_received_list_item_counter, "field 'counter'", TextView.class);
		target.time = Utils.castView(Utils.findRequiredView(source, R.id.thanks_received_list_item_time, "field 'time'"), R.id.thanks_received_list_item_time, "field 'time'", TextView.class);
		target.title = Utils.castView(Utils.findRequiredView(source, R.id.thanks_received_list_item_title, "field 'title'"), R.id.thanks_received_list_item_title, "field 'title'", TextView.class);
		target.teaser = Utils.castView(Utils.findRequiredView(source, R.id.thanks_received_list_item_teaser, "field 'teaser'"), R.id.thanks_received_list_item_teaser, "field 'teaser'", TextView.class);
	}

	@Override
	public final void unbind()
	{
		ThanksReceivedViewHolder target = this.target;
		// Unbinding twice throws, as in the fragment binding.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		} else {
			this.target = null;
			target.counter = null;
			target.time = null;
			target.title = null;
			target.teaser = null;
		}
	}
}
