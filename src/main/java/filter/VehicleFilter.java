package filter;

import java.util.ArrayList;
import java.util.List;

import net.ralrevo.android.board.rest.model.Vehicle;

/** The vehicles a board's thread list is narrowed to. */
public final class VehicleFilter {
    private final List<Vehicle> vehicles;

    public VehicleFilter(List<Vehicle> vehicles) {
        // This is a copy, so later changes to the caller's list do not change the filter.
        this.vehicles = new ArrayList<>(vehicles);
    }

    /** "brand.series.model,..." with -1 for a part not chosen; empty for no filter. */
    public String toQuery() {
        StringBuilder query = new StringBuilder();
        for (Vehicle vehicle : vehicles) {
            // A comma goes only between entries. Example: brand 5 with series 12 and no model,
            // then brand 7 alone, gives "5.12.-1,7.-1.-1".
            query.append(query.length() == 0 ? "" : ",").append(vehicle.getBrandId()).append('.')
                    .append(vehicle.getSeriesId() != null ? vehicle.getSeriesId() : -1).append('.')
                    .append(vehicle.getModelId() != null ? vehicle.getModelId() : -1);
        }
        return query.toString();
    }
}
