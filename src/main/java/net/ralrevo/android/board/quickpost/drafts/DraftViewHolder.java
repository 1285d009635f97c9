/*
 * Binds one draft row, a text label plus a checkbox, and turns its touches into adapter-position
 * events. Taps and long presses on the label or the row go to the click listener. Checkbox changes
 * recolor the row and go to the checked-change listener, except when checkSilently or
 * uncheckSilently caused them. Those two methods set internalEvent around setChecked, so the
 * change still recolors the row but is not reported back.
 */
package net.ralrevo.android.board.quickpost.drafts;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import b6.FontHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.ralrevo.android.board.R;

import n8.OnPositionClickListener;

public class DraftViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener,
        CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.quickpost_draft_list_item_text)
    TextView text;

    @BindView(R.id.quickpost_draft_list_item_checkbox)
    CheckBox checkBox;

    private final Object sync = new Object();

    private final OnPositionClickListener onPositionClickListener;

    private final ItemColors resourceProvider;

    private final OnPositionCheckedChangedListener onPositionCheckedChangedListener;

    /**
     * True only while checkSilently or uncheckSilently are inside setChecked; onCheckedChanged
     * runs synchronously within that call, so it sees the flag and skips reporting.
     */
    private boolean internalEvent;


    public DraftViewHolder(View v, OnPositionClickListener onPositionClickListener, OnPositionCheckedChangedListener onPositionCheckedChangedListener, ItemColors resourceProvider) {
        super(v);
        ButterKnife.bind(this, v);
        this.onPositionClickListener = onPositionClickListener;
        this.onPositionCheckedChangedListener = onPositionCheckedChangedListener;
        this.resourceProvider = resourceProvider;
        // The label and the row get the same handlers, so a touch on the label, which can take
        // clicks itself, still reaches onClick and onLongClick.
        text.setOnClickListener(this);
        text.setOnLongClickListener(this);
        v.setOnClickListener(this);
        v.setOnLongClickListener(this);
        FontHelper.applyFont(FontHelper.FontWeight.medium, text);
        checkBox.setOnCheckedChangeListener(this);
    }

    @Override
    public final void onClick(View v) {
        // NO_POSITION comes back when the holder is not currently tied to an adapter item, for
        // example while it is being removed, so the event is dropped instead of being sent with
        // -1.
        final int position = getAdapterPosition();
        if (position != RecyclerView.NO_POSITION) {
            onPositionClickListener.onItemClick(position, null);
        }
    }

    @Override
    public final boolean onLongClick(View v) {
        final int position = getAdapterPosition();
        if (position != RecyclerView.NO_POSITION) {
            onPositionClickListener.onItemLongClick(position, null);
        }
        // Returning true consumes the long press, so Android does not also deliver a normal click
        // for the same touch.
        return true;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Runs before the internalEvent check, so silent changes recolor the row too: checked uses
        // the selected color, unchecked the normal one.
        itemView.setBackgroundColor(b ? resourceProvider.getSelectedColor() : resourceProvider.getNormalColor());
        if (!internalEvent) {
            final int pos = getAdapterPosition();
            if (pos != RecyclerView.NO_POSITION) {
                ((DraftAdapter) onPositionCheckedChangedListener).onItemChecked(pos, b);
            }
        }
    }


    public interface OnPositionCheckedChangedListener {
    }

    public final void uncheckSilently() {
        synchronized (sync) {
            internalEvent = true;
            checkBox.setChecked(false);
            internalEvent = false;
        }
    }

    public final void checkSilently() {
        synchronized (sync) {
            internalEvent = true;
            checkBox.setChecked(true);
            internalEvent = false;
        }
        // Only the check path makes the checkbox visible; uncheckSilently leaves visibility as it
        // is.
        checkBox.setVisibility(View.VISIBLE);
    }

    /**
     * Pair of color ints for the row background, picked by onCheckedChanged from the checkbox
     * state.
     */
    public final static class ItemColors {
        private final int normalColor;
        private final int selectedColor;

        public ItemColors(int normalColor, int selectedColor) {
            this.normalColor = normalColor;
            this.selectedColor = selectedColor;
        }

        public final int getNormalColor() {
            return normalColor;
        }

        public final int getSelectedColor() {
            return selectedColor;
        }
    }
}
