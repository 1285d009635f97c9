/*
 * Keeps the board's vehicles, the subset whose display name contains the search term, and the
 * vehicles the user has ticked. Setting vehicles or a term rebuilds the shown subset; a tap on a
 * shown row toggles that vehicle in the selection. The selection is kept apart from the search, so
 * a ticked vehicle stays selected while the term hides it.
 */
package net.ralrevo.android.board.navigation.filter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.ralrevo.android.board.R;
import net.ralrevo.android.board.rest.model.Vehicle;

import ui.OnPositionClickListener;

/** The board's vehicles to filter its threads by, narrowed by a search term; a tap selects or deselects one. */
public final class BoardNavigationFilterAdapter extends RecyclerView.Adapter<BoardNavigationFilterViewHolder> implements OnPositionClickListener {
    private final List<Vehicle> vehicles = new ArrayList<>();
    private final List<Vehicle> shown = new ArrayList<>();
    private final ArrayList<Vehicle> selected = new ArrayList<>();
    private String searchTerm = "";

    /** The board's vehicles; selected ones that are gone drop out of the selection. */
    public void setVehicles(List<Vehicle> vehicles) {
        this.vehicles.clear();
        this.vehicles.addAll(vehicles);
        // retainAll compares with Vehicle.equals, so a selected vehicle survives only if it equals
        // one in the new list.
        selected.retainAll(vehicles);
        update();
    }

    public void setSearchTerm(String searchTerm) {
        // Lower-casing both sides with the same locale makes matching case-blind; an empty or
        // blank term matches every vehicle. The term must not be null.
        this.searchTerm = searchTerm.trim().toLowerCase(Locale.GERMAN);
        update();
    }

    public ArrayList<Vehicle> getSelectedItems() {
        return new ArrayList<>(selected);
    }

    public ArrayList<Vehicle> getSelectedVehicles() {
        return getSelectedItems();
    }

    public boolean hasActiveFilter() {
        return !selected.isEmpty();
    }

    public void clearSelection() {
        selected.clear();
        notifyDataSetChanged();
    }

    private void update() {
        shown.clear();
        for (Vehicle vehicle : vehicles) {
            if (vehicle.getDisplayName().toLowerCase(Locale.GERMAN).contains(searchTerm)) {
                shown.add(vehicle);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void onPositionClick(int position, String tag) {
        // The position indexes the shown subset, not the full vehicle list.
        Vehicle vehicle = shown.get(position);
        // remove returns false when the vehicle was not selected, which turns the tap into an add.
        if (!selected.remove(vehicle)) {
            selected.add(vehicle);
        }
        notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }

    @Override
    public BoardNavigationFilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BoardNavigationFilterViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.board_navigation_filter_list_item, parent, false), this);
    }

    @Override
    public void onBindViewHolder(BoardNavigationFilterViewHolder holder, int position) {
        Vehicle vehicle = shown.get(position);
        holder.vehicleName.setText(vehicle.getDisplayName());
        SimpleDateFormat year = new SimpleDateFormat("yyyy", Locale.GERMAN);
        // Shows for example "2004 – 2010", "2004 – " without an end year, and nothing without a
        // start year.
        holder.constructionYear.setText(vehicle.getConstructionFrom() == null ? ""
                : year.format(vehicle.getConstructionFrom()) + " – " + (vehicle.getConstructionTo() == null ? "" : year.format(vehicle.getConstructionTo())));
        holder.checkBoxImageView.setImageResource(selected.contains(vehicle) ? R.drawable.ic_filter_checked : R.drawable.ic_filter_unchecked);
    }
}
