/*
 * Fills the fragment's four ButterKnife view fields from its inflated layout and clears them again
 * on unbind. Each view is looked up by id and cast to the field's type, so a layout missing an id
 * or using another widget type fails at bind time rather than at first use.
 */
package net.ralrevo.android.board.profile.thanks;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import net.ralrevo.android.board.R;

public final class ThanksReceivedFragment_ViewBinding implements Unbinder {
	private ThanksReceivedFragment target;

	public ThanksReceivedFragment_ViewBinding(ThanksReceivedFragment target, View source) {
		this.target = target;
		// findRequiredView throws IllegalStateException naming the quoted field when the id is
		// absent, and castView does the same when the widget type differs.
		target.emptyListHint = Utils.castView(Utils.findRequiredView(source, R.id.thanks_fragment_empty_list_hint, "field 'emptyListHint'"), R.id.thanks_fragment_empty_list_hint, "field 'emptyListHint'", LinearLayout.class);
		target.emptyListHeadline = Utils.castView(Utils.findRequiredView(source, R.id.thanks_fragment_empty_list_hint_headline, "field 'emptyListHeadline'"), R.id.thanks_fragment_empty_list_hint_headline, "field 'emptyListHeadline'", TextView.class);
		target.emptyListText = Utils.castView(Utils.findRequiredView(source, R.id.thanks_fragment_empty_list_hint_text, "field 'emptyListText'"), R.id.thanks_fragment_empty_list_hint_text, "field 'emptyListText'", TextView.class);
		target.list = Utils.castView(Utils.findRequiredView(source, R.id.thanks_fragment_list, "field 'list'"), R.id.thanks_fragment_list, "field 'list'", RecyclerView.class);
	}

	@Override
	public final void unbind()
	{
		ThanksReceivedFragment target = this.target;
		// A second unbind on the same binding throws, so each binding can be released only once.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		} else {
			this.target = null;
			// After this, the fragment's getList and its field checks report uninitialized views
			// until the next bind.
			target.emptyListHint = null;
			target.emptyListHeadline = null;
			target.emptyListText = null;
			target.list = null;
		}
	}
}
