/*
 * A RecyclerView row for the mention list that shows one line of text and reports taps to a
 * listener by adapter position.
 */
package net.ralrevo.android.board.editor.mentions;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import listener.OnPositionClickListener;

public class MentionListItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
	@BindView(android.R.id.text1) public TextView textView;
	private OnPositionClickListener onPositionClickListener;

	public MentionListItemViewHolder(View view, OnPositionClickListener onPositionClickListener) {
		super(view);
		this.onPositionClickListener = onPositionClickListener;
		ButterKnife.bind(this, view);
		view.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// This can be RecyclerView.NO_POSITION while the row is being removed or rebound; the
		// value is passed on unchecked, with null as the second argument.
		final int position = getAdapterPosition();
		onPositionClickListener.onPositionClick(position, null);
	}
}
