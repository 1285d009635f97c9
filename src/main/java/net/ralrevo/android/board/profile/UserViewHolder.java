/*
 * A RecyclerView row that shows a user's avatar and bold display name. A tap on the row is
 * reported by adapter position to a listener that the row holds only weakly.
 */
package net.ralrevo.android.board.profile;

import static b6.FontHelper.applyFont;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import b6.FontHelper.FontWeight;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.lang.ref.WeakReference;

import ui.OnPositionClickListener;

import net.ralrevo.android.board.R;

public final class UserViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    @BindView(R.id.friends_list_item_avatar) public ImageView avatar;
    @BindView(R.id.friends_list_item_display_name) public TextView displayName;

    /**
     * Weak, so a row does not keep its listener alive. Once the listener is collected, clicks are
     * dropped.
     */
    private final @NonNull WeakReference<OnPositionClickListener> reference;

    public UserViewHolder(@NonNull View itemView, @NonNull OnPositionClickListener onPositionClickListener) {
        super(itemView);
        this.reference = new WeakReference<>(onPositionClickListener);
        // Binding must come before applyFont, which reads displayName.
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(this);
        applyFont(FontWeight.bold, displayName);
    }

    @Override
    public final void onClick(@NonNull View v) {
        OnPositionClickListener onPositionClickListener = reference.get();
        // getAdapterPosition gives -1 for a row that is removed or waiting on a layout pass, and
        // the check below drops such clicks.
        int position = getAdapterPosition();
        if (onPositionClickListener != null && position >= 0) {
            // The second argument is always null from this row.
            onPositionClickListener.onPositionClick(position, null);
        }
    }
}
