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

/**
 * Row for one given thanks; a tap passes the row's adapter position on to the listener.
 */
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
    /**
     * Held weakly so a recycled row does not keep the listener alive after its screen is gone.
     */
    private final WeakReference<OnPositionClickListener> positionClickListenerRef;

    public ThanksGivenViewHolder(View view, OnPositionClickListener onPositionClickListener) {
        super(view);
        this.positionClickListenerRef = new WeakReference<>(onPositionClickListener);
        // Binding has to come before the font calls, which read the bound fields.
        ButterKnife.bind(this, view);
        view.setOnClickListener(this);

        TextView[] textViewArr = new TextView[2];
        TextView textView = this.title;
        textViewArr[0] = textView;
        TextView textView2 = this.author;
        textViewArr[1] = textView2;
        FontHelper.applyFont(FontHelper.FontWeight.bold, textViewArr);
        TextView[] textViewArr2 = new TextView[1];
        TextView textView3 = this.teaser;
        textViewArr2[0] = textView3;
        FontHelper.applyFont(FontHelper.FontWeight.regular, textViewArr2);
        TextView[] textViewArr3 = new TextView[1];
        TextView textView4 = this.time;
        textViewArr3[0] = textView4;
        FontHelper.applyFont(FontHelper.FontWeight.medium, textViewArr3);
    }

    @Override
    public void onClick(View view) {
        int c = getAdapterPosition();
        OnPositionClickListener onPositionClickListener = this.positionClickListenerRef.get();
        // A negative position means the row is no longer bound to an item, and the listener may
        // already have been collected.
        if (c >= 0 && onPositionClickListener != null) {
            onPositionClickListener.onPositionClick(c, null);
        }
    }
}
