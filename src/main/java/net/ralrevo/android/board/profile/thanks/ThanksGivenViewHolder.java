/*
 * Holds the views of one given-thanks row and applies bold, regular and medium fonts to them. A
 * click on the row reports the holder's adapter position to an OnPositionClickListener, which is
 * kept only through a weak reference.
 */
package net.ralrevo.android.board.profile.thanks;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import b6.FontHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.lang.ref.WeakReference;

import ui.OnPositionClickListener;

import net.ralrevo.android.board.R;

public final class ThanksGivenViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public @BindView(R.id.thanks_given_list_item_avatar)
    ImageView avatar;
    public @BindView(R.id.thanks_given_list_item_author)
    TextView author;
    public @BindView(R.id.thanks_given_list_item_time)
    TextView time;
    public @BindView(R.id.thanks_given_list_item_title)
    TextView title;
    public @BindView(R.id.thanks_given_list_item_teaser)
    TextView teaser;
    private final WeakReference<OnPositionClickListener> positionClickListenerRef;

    public ThanksGivenViewHolder(View view, OnPositionClickListener onPositionClickListener) {
        super(view);
        // The weak reference means the holder does not keep the listener alive; once it is
        // collected, clicks are dropped.
        this.positionClickListenerRef = new WeakReference<>(onPositionClickListener);
        ButterKnife.bind(this, view);
        view.setOnClickListener(this);

        // Fonts are applied after ButterKnife.bind, as the fields are null until then.
        TextView[] boldViews = new TextView[2];
        boldViews[0] = this.title;
        boldViews[1] = this.author;
        FontHelper.applyFont(FontHelper.FontWeight.bold, boldViews);
        TextView[] regularViews = new TextView[1];
        regularViews[0] = this.teaser;
        FontHelper.applyFont(FontHelper.FontWeight.regular, regularViews);
        TextView[] mediumViews = new TextView[1];
        mediumViews[0] = this.time;
        FontHelper.applyFont(FontHelper.FontWeight.medium, mediumViews);
    }

    @Override
    public void onClick(View view) {
        int position = getAdapterPosition();
        OnPositionClickListener onPositionClickListener = this.positionClickListenerRef.get();
        // Example: a click while the row is being removed gives position -1 and is ignored; the
        // second argument is always null.
        if (position >= 0 && onPositionClickListener != null) {
            onPositionClickListener.onPositionClick(position, null);
        }
    }
}
