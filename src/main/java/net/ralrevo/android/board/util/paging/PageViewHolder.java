/*
 * Holds one page label in a paging list and reports taps on it, as an adapter position, to the
 * listener supplied by the owner.
 */
package net.ralrevo.android.board.util.paging;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import b6.FontHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import ui.OnPositionClickListener;

import net.ralrevo.android.board.R;

import p5.CharUtils;

public final class PageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

  public @BindView(R.id.pager_page_text) TextView pageText;

  private final OnPositionClickListener onPositionClickListener;

  public PageViewHolder(View itemView, OnPositionClickListener onPositionClickListener) {
    super(itemView);
    CharUtils.checkNotNullParameter(onPositionClickListener, "onPositionClickListener");
    this.onPositionClickListener = onPositionClickListener;

    ButterKnife.bind(this, itemView);

    // Applies the medium font weight once per holder, when it is created.
    FontHelper.applyFont(FontHelper.FontWeight.medium, pageText);

    // Both the row and the label forward clicks here, so a tap on either reaches the listener the
    // same way.
    itemView.setOnClickListener(this);
    pageText.setOnClickListener(this);
  }

  @Override
  public final void onClick(View v) {
    CharUtils.checkNotNullParameter(v, "v");
    // Passes the holder's current adapter position and null as the second argument; the position
    // is RecyclerView.NO_POSITION if the holder is not bound to an item at that moment.
    onPositionClickListener.onPositionClick(getAdapterPosition(), null);
  }
}
