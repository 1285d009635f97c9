/*
 * Captures a thread template's vehicle choices so they can travel in a Parcel. The create
 * constructor copies the board's suggestions. The edit constructor puts the current assignments
 * first and then the remaining suggestions. The private constructor reads back what writeToParcel
 * wrote, and CREATOR calls it.
 */
package e7;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import net.ralrevo.android.board.rest.model.CreateThreadTemplate;
import net.ralrevo.android.board.rest.model.Vehicle;
import net.ralrevo.android.board.rest.model.VehicleFZDBEntry;
import net.ralrevo.android.board.rest.model.thread.EditThreadTemplate;

/**
 * The vehicles a new thread offers for assignment (the board's suggestions), whether more may be
 * added, and the brand the vehicle selection starts from.
 */
public class VehicleSelectionTemplate implements Parcelable {
    private final ArrayList<Vehicle> vehicles;
    private final boolean extendable;
    private final VehicleFZDBEntry suggestedBrand;

    public VehicleSelectionTemplate(CreateThreadTemplate template) {
        List<Vehicle> suggested = template.getSuggestedVehicles();
        // A null suggestion list becomes an empty list, so this constructor never leaves the
        // vehicles null.
        vehicles = suggested != null ? new ArrayList<>(suggested) : new ArrayList<>();
        extendable = template.isAllowVehicleAssociation();
        suggestedBrand = template.getSuggestedBrand();
    }

    @SuppressWarnings("unchecked")
    private VehicleSelectionTemplate(Parcel in) {
        // Reads in the same order that writeToParcel writes: vehicles, then the extendable flag,
        // then the brand. Changing the order on one side alone breaks restoring.
        vehicles = (ArrayList<Vehicle>) in.readSerializable();
        extendable = in.readInt() != 0;
        suggestedBrand = (VehicleFZDBEntry) in.readSerializable();
    }

    public List<Vehicle> getVehicles() {
        // Returns the template's own list, not a copy.
        return vehicles;
    }

    public boolean isExtendable() {
        return extendable;
    }

    public VehicleFZDBEntry getSuggestedBrand() {
        return suggestedBrand;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The list is written as one Serializable, so every Vehicle in it must be serializable at
        // runtime or writing fails.
        out.writeSerializable(vehicles);
        // The flag goes as 1 or 0, and on reading any nonzero value counts as true.
        out.writeInt(extendable ? 1 : 0);
        out.writeSerializable(suggestedBrand);
    }

    @Override
    public int describeContents() {
        // 0 means the contents hold no file descriptors.
        return 0;
    }

    public static final Creator<VehicleSelectionTemplate> CREATOR = new Creator<VehicleSelectionTemplate>() {
        @Override
        public VehicleSelectionTemplate createFromParcel(Parcel in) {
            return new VehicleSelectionTemplate(in);
        }

        @Override
        public VehicleSelectionTemplate[] newArray(int size) {
            return new VehicleSelectionTemplate[size];
        }
    };

    /** A thread's vehicles for its moderation: those assigned now, then the board's other suggestions. */
    public VehicleSelectionTemplate(EditThreadTemplate template) {
        vehicles = new ArrayList<>();
        // Assigned vehicles come first, and then the suggestions not already present by equals:
        // assigned [A] and suggested [A, B] give [A, B].
        if (template.getVehicleAssociations() != null) vehicles.addAll(template.getVehicleAssociations());
        if (template.getSuggestedVehicles() != null) {
            for (Vehicle vehicle : template.getSuggestedVehicles()) {
                if (!vehicles.contains(vehicle)) vehicles.add(vehicle);
            }
        }
        extendable = template.isAllowVehicleAssociation();
        suggestedBrand = template.getSuggestedBrand();
    }
}
