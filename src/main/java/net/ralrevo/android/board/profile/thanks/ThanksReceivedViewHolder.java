/*
 * Holds one row of the received-thanks list: it binds four text views, sets their font weights
 * once at construction, and turns a click on the row into a position click for the listener passed
 * in. The listener is held weakly, so the row does not keep it alive, and a click does nothing
 * once the listener has been collected or the row has no adapter position.
 */
package net.ralrevo.android.board.profile.thanks;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import b6.FontHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.lang.ref.WeakReference;

import ui.OnPositionClickListener;

import p5.CharUtils;

import net.ralrevo.android.board.R;

public final class ThanksReceivedViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
	private final WeakReference listenerWeakReference;

	@BindView(R.id.thanks_received_list_item_teaser)
	public TextView teaser;
	@BindView(R.id.thanks_received_list_item_title)
	public TextView title;
	@BindView(R.id.thanks_received_list_item_counter)
	public TextView counter;
	@BindView(R.id.thanks_received_list_item_time)
	public TextView time;

	public ThanksReceivedViewHolder(View view, OnPositionClickListener onPositionClickListener) {
		super(view);
		CharUtils.checkNotNullParameter(onPositionClickListener, "onPositionClickListener");
		this.listenerWeakReference = new WeakReference(onPositionClickListener);
		// Binding has to run before the font calls, which read the bound fields.
		ButterKnife.bind(this, view);
		view.setOnClickListener((View.OnClickListener)this);
		FontHelper.FontWeight bold = FontHelper.FontWeight.bold;
		TextView title = this.title;
		if (title == null) {
			CharUtils.throwUninitializedPropertyAccessException("title");
		}
		TextView counter = this.counter;
		if (counter == null) {
			CharUtils.throwUninitializedPropertyAccessException("counter");
		}
		// Title and counter are bold, the teaser regular and the time medium.
		FontHelper.applyFont(bold, new TextView[] { title, counter });
		FontHelper.FontWeight regular = FontHelper.FontWeight.regular;
		TextView teaser = this.teaser;
		if (teaser == null) {
			CharUtils.throwUninitializedPropertyAccessException("teaser");
		}
		FontHelper.applyFont(regular, new TextView[] { teaser });
		FontHelper.FontWeight medium = FontHelper.FontWeight.medium;
		TextView time = this.time;
		if (time == null) {
			CharUtils.throwUninitializedPropertyAccessException("time");
		}
		FontHelper.applyFont(medium, new TextView[] { time });
	}

	@Override
	public final void onClick(View view) {
		CharUtils.checkNotNullParameter(view, "v");
		// getAdapterPosition gives NO_POSITION (-1) while the row is being removed or adapter
		// changes are not yet laid out, and such clicks are dropped; the second argument is always
		// null.
		int position = this.getAdapterPosition();
		OnPositionClickListener listener = (OnPositionClickListener)this.listenerWeakReference.get();
		if ((position >= 0) && (listener != null))
			listener.onPositionClick(position, null);
	}
}
