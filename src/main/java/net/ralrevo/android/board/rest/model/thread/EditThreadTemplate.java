/*
 * Plain holder for thread-editing data: the current title and vehicle associations, a suggested
 * brand and suggested vehicles, and a flag for allowing vehicle association. Unlike most model
 * classes here it implements neither Validatable nor Parcelable. No field is checked, and every
 * reference field may be null.
 */
package net.ralrevo.android.board.rest.model.thread;

import java.util.List;

import net.ralrevo.android.board.rest.model.Vehicle;
import net.ralrevo.android.board.rest.model.VehicleFZDBEntry;

public class EditThreadTemplate {
    /**
     * This is a primitive boolean, so it reads false when never set.
     */
    private boolean _allowVehicleAssociation;
    private VehicleFZDBEntry _suggestedBrand;
    /**
     * Lists are stored and returned as the same reference, so a caller that changes a list it
     * passed in or got back also changes this object's state.
     */
    private List<Vehicle> _suggestedVehicles;
    private String _threadTitle;
    private List<Vehicle> _vehicleAssociations;

    public VehicleFZDBEntry getSuggestedBrand() {
        return _suggestedBrand;
    }

    public List<Vehicle> getSuggestedVehicles() {
        return _suggestedVehicles;
    }

    public String getThreadTitle() {
        return _threadTitle;
    }

    public List<Vehicle> getVehicleAssociations() {
        return _vehicleAssociations;
    }

    public boolean isAllowVehicleAssociation() {
        return _allowVehicleAssociation;
    }

    public void setAllowVehicleAssociation(boolean allowVehicleAssociation) {
        _allowVehicleAssociation = allowVehicleAssociation;
    }

    public void setSuggestedBrand(VehicleFZDBEntry suggestedBrand) {
        _suggestedBrand = suggestedBrand;
    }

    public void setSuggestedVehicles(List<Vehicle> suggestedVehicles) {
        _suggestedVehicles = suggestedVehicles;
    }

    public void setThreadTitle(String threadTitle) {
        _threadTitle = threadTitle;
    }

    public void setVehicleAssociations(List<Vehicle> vehicleAssociations) {
        _vehicleAssociations = vehicleAssociations;
    }

}
