/*
 * Base for the rows of a favourites list: the constructor makes the holder the row view's click,
 * long-click and context-menu listener, and subclasses only fill the row in bind. A tap reports
 * the row's position with no tag. A long press first reports it with CONTEXT_MENU, so the host can
 * remember the row, and then lets the view build the menu with open and remove entries.
 */
package g7;

import android.view.ContextMenu;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import net.ralrevo.android.board.R;

import ui.OnPositionClickListener;

import z8.TimeFormatter;

/**
 * A favourites row: a tap reports its position, a long press reports it with "contextMenu" and
 * opens the row's context menu (open, remove from favourites).
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
        View.OnLongClickListener, View.OnCreateContextMenuListener {
    public static final String CONTEXT_MENU = "contextMenu";

    /** The row's view. */
    protected final View handler;
    private final OnPositionClickListener listener;

    protected BaseViewHolder(View view, OnPositionClickListener listener) {
        super(view);
        this.handler = view;
        this.listener = listener;
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
        view.setOnCreateContextMenuListener(this);
    }

    public abstract void bind(ListItem item, Picasso picasso, TimeFormatter timeFormatter);

    @Override
    public void onClick(View v) {
        // getAdapterPosition is -1 (RecyclerView.NO_POSITION) while the row is being removed or is
        // not yet laid out, and such taps are dropped.
        if (getAdapterPosition() >= 0) {
            listener.onPositionClick(getAdapterPosition(), null);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (getAdapterPosition() >= 0) {
            listener.onPositionClick(getAdapterPosition(), CONTEXT_MENU);
        }
        // Returning false leaves the long press unconsumed, so the view goes on to show its
        // context menu after the listener has stored the position.
        return false;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        menu.add(0, R.id.favourites_context_menu_open, 0, R.string.favourites_context_menu_open);
        menu.add(0, R.id.favourites_context_menu_remove, 0, R.string.favourites_context_menu_remove);
    }
}
