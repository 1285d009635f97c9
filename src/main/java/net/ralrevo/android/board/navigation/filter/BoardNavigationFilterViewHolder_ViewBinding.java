/*
 * Connects the filter row holder's name, year and check box fields to the views with matching IDs
 * in the row layout, and disconnects them again. The constructor looks up and casts each view, and
 * fails with an exception naming the field if the view is missing or has another type. unbind
 * clears the stored target before nulling the three fields.
 */
package net.ralrevo.android.board.navigation.filter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.ralrevo.android.board.R;

public class BoardNavigationFilterViewHolder_ViewBinding implements Unbinder {
    private BoardNavigationFilterViewHolder target;

    public BoardNavigationFilterViewHolder_ViewBinding(BoardNavigationFilterViewHolder target, View source) {
        this.target = target;

        target.vehicleName = Utils.castView(Utils.findRequiredView(source, R.id.board_navigation_filter_fragment_list_vehicle_name, "field 'vehicleName'"), R.id.board_navigation_filter_fragment_list_vehicle_name, "field 'vehicleName'", TextView.class);
        target.constructionYear = Utils.castView(Utils.findRequiredView(source, R.id.board_navigation_filter_fragment_list_vehicle_construction_year, "field 'constructionYear'"), R.id.board_navigation_filter_fragment_list_vehicle_construction_year, "field 'constructionYear'", TextView.class);
        target.checkBoxImageView = Utils.castView(Utils.findRequiredView(source, R.id.board_navigation_filter_fragment_list_vehicle_check_box, "field 'checkBoxImageView'"), R.id.board_navigation_filter_fragment_list_vehicle_check_box, "field 'checkBoxImageView'", ImageView.class);
    }

    @Override
    public void unbind() {
        BoardNavigationFilterViewHolder target = this.target;
        // Because the first call set target to null, any second unbind ends here with an
        // exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vehicleName = null;
        target.constructionYear = null;
        target.checkBoxImageView = null;
    }
}
