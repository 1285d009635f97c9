/*
 * Holds one row of the vehicle filter list, made of a name, a construction year and a check box
 * image, and sets their fonts when created. A tap on the row reports its adapter position to the
 * listener, which is held only through a weak reference. The tap is dropped if that listener has
 * already been collected.
 */
package net.ralrevo.android.board.navigation.filter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import b6.FontHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.lang.ref.WeakReference;

import net.ralrevo.android.board.R;

import ui.OnPositionClickListener;

public class BoardNavigationFilterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private final WeakReference<OnPositionClickListener> callbacks;

    @BindView(R.id.board_navigation_filter_fragment_list_vehicle_name)
    TextView vehicleName;

    @BindView(R.id.board_navigation_filter_fragment_list_vehicle_construction_year)
    TextView constructionYear;

    @BindView(R.id.board_navigation_filter_fragment_list_vehicle_check_box)
    ImageView checkBoxImageView;

    public BoardNavigationFilterViewHolder(View view, OnPositionClickListener callbacks) {
        super(view);
        this.callbacks = new WeakReference<>(callbacks);
        ButterKnife.bind(this, view);
        FontHelper.applyFont(FontHelper.FontWeight.regular, vehicleName, constructionYear);
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // getAdapterPosition is negative (NO_POSITION) while the row is not tied to a current
        // item, for example during a removal, so such taps are ignored.
        int position = getAdapterPosition();
        OnPositionClickListener listener = this.callbacks.get();
        if (position >= 0 && listener != null) {
            listener.onPositionClick(position, null);
        }
    }
}
