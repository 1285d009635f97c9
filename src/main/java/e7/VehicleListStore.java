/*
 * Keeps the offered vehicles in order and the selected ones as a sorted set of their positions.
 * setVehicles replaces both, add appends a vehicle or reuses its entry, and the getters read both
 * back.
 */
package e7;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import net.ralrevo.android.board.rest.model.Vehicle;

/** The vehicles offered for a new thread and which of them are selected (by position). */
public class VehicleListStore {
    private final ArrayList<Vehicle> vehicles = new ArrayList<>();
    /**
     * A sorted set, so each position is held at most once and the selected positions and vehicles
     * come out in ascending position order.
     */
    private final TreeSet<Integer> selected = new TreeSet<>();

    public void setVehicles(List<Vehicle> newVehicles, List<Integer> selectedPositions) {
        vehicles.clear();
        vehicles.addAll(newVehicles);
        selected.clear();
        selected.addAll(selectedPositions);
    }

    /** Adds the vehicle selected; one that is listed already is selected instead. */
    public int add(Vehicle vehicle) {
        // Matching uses equals. With [A, B], adding B selects position 1 and returns it, while
        // adding C appends it and returns 2.
        int position = vehicles.indexOf(vehicle);
        if (position < 0) {
            vehicles.add(vehicle);
            position = vehicles.size() - 1;
        }
        selected.add(position);
        return position;
    }

    public void setSelected(int position, boolean isSelected) {
        if (isSelected) {
            selected.add(position);
        } else {
            selected.remove(position);
        }
    }

    public boolean isSelected(int position) {
        return selected.contains(position);
    }

    public Vehicle get(int position) {
        return vehicles.get(position);
    }

    public int size() {
        return vehicles.size();
    }

    public ArrayList<Vehicle> getVehicles() {
        // Returns the store's own list, not a copy, so a caller's changes change the store.
        return vehicles;
    }

    public ArrayList<Integer> getSelectedPositions() {
        return new ArrayList<>(selected);
    }

    public List<Vehicle> getSelectedVehicles() {
        List<Vehicle> result = new ArrayList<>();
        for (int position : selected) {
            // Every selected position must be below size(), otherwise get throws here.
            result.add(vehicles.get(position));
        }
        return result;
    }
}
