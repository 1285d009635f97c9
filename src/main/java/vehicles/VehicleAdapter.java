/*
 * Shows vehicle entries in the platform's single-choice row, with each row's text set to the
 * entry's name.
 */
package vehicles;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.List;

import net.ralrevo.android.board.rest.model.VehicleFZDBEntry;

/** Brands, series or models as a single-choice list, by their names. */
public class VehicleAdapter extends ArrayAdapter<VehicleFZDBEntry> {
    public VehicleAdapter(Context context, List<VehicleFZDBEntry> entries) {
        super(context, android.R.layout.simple_list_item_single_choice, entries);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // The platform row is a bare `TextView`, so the cast holds. The name replaces the
        // `toString` text that `ArrayAdapter` put there.
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText(getItem(position).getName());
        return view;
    }
}
