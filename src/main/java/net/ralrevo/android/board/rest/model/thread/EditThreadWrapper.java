/*
 * Carries only the title and vehicle associations, the same two fields EditThreadTemplate has
 * under these names. Nothing is validated here, and the list is kept by reference.
 */
package net.ralrevo.android.board.rest.model.thread;

import java.util.List;

import net.ralrevo.android.board.rest.model.Vehicle;

public class EditThreadWrapper {
    private String _threadTitle;
    private List<Vehicle> _vehicleAssociations;

    public String getThreadTitle() {
        return _threadTitle;
    }

    public List<Vehicle> getVehicleAssociations() {
        return _vehicleAssociations;
    }

    public void setThreadTitle(String threadTitle) {
        _threadTitle = threadTitle;
    }

    public void setVehicleAssociations(List<Vehicle> vehicleAssociations) {
        _vehicleAssociations = vehicleAssociations;
    }

}
