/*
 * RecyclerView adapter over a VehicleListStore, which holds both the vehicles and which positions
 * are selected; the adapter passes changes to the store and redraws. Rows report checkbox changes
 * back through the SelectionListener methods, and those update the store only. saveState writes
 * the store's vehicles and selected positions into the bundle, and setVehicles takes the same pair
 * to set the list up again.
 */
package net.ralrevo.android.board.editor.thread;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import e7.VehicleListStore;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import net.ralrevo.android.board.R;
import net.ralrevo.android.board.rest.model.Vehicle;

/** The vehicles a new thread may be assigned, each with a checkbox. */
public class SelectedVehicleAdapter extends RecyclerView.Adapter<SelectedVehicleViewHolder>
        implements SelectedVehicleViewHolder.SelectionListener {
    private final VehicleListStore store;

    public SelectedVehicleAdapter(VehicleListStore store) {
        this.store = store;
    }

    public void setVehicles(List<Vehicle> vehicles, List<Integer> selectedPositions) {
        store.setVehicles(vehicles, selectedPositions);
        // The whole list is redrawn because the store may replace both the vehicles and the
        // selection.
        notifyDataSetChanged();
    }

    /** A vehicle picked on the selection screen joins the list, selected; null adds nothing. */
    public void addVehicle(Vehicle vehicle) {
        if (vehicle != null) {
            store.add(vehicle);
            notifyDataSetChanged();
        }
    }

    public List<Vehicle> getSelectedVehicles() {
        return store.getSelectedVehicles();
    }

    /** Written under the keys AssignVehicleFragment reads back. */
    public void saveState(Bundle outState) {
        // The two entries belong together: the selected positions index into this vehicle list.
        outState.putSerializable("state.SelectedVehicles", store.getVehicles());
        outState.putIntegerArrayList("state.ConfirmedVehicles", store.getSelectedPositions());
    }

    @NonNull
    @Override
    public SelectedVehicleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.editor_thread_selected_vehicle, parent, false);
        // The adapter itself is the row's selection listener, so checkbox changes arrive in
        // onVehicleSelected and onVehicleDeselected with the row's position.
        return new SelectedVehicleViewHolder(view, this);
    }

    @Override
    public void onBindViewHolder(@NonNull SelectedVehicleViewHolder holder, int position) {
        Vehicle vehicle = store.get(position);
        holder.vehicleName.setText(vehicle.getDisplayName());
        holder.constructionYear.setText(constructionYears(vehicle.getConstructionFrom(), vehicle.getConstructionTo()));
        // The checkbox is set from the store on every bind, since a recycled row would otherwise
        // keep the state of the vehicle it showed before.
        holder.setSelectedState(store.isSelected(position));
    }

    @Override
    public int getItemCount() {
        return store.size();
    }

    @Override
    public void onVehicleSelected(int position) {
        // No redraw is needed here, because the tapped row already shows the new state.
        store.setSelected(position, true);
    }

    @Override
    public void onVehicleDeselected(int position) {
        store.setSelected(position, false);
    }

    /** "2007 – 2015", "from 2015", or empty without a model. */
    private static String constructionYears(Date from, Date to) {
        if (from == null) {
            return "";
        }
        // With 2007 and 2015 this gives "2007 – 2015"; with no end it gives "2015 –", an open
        // range.
        return to == null ? year(from) + " –" : year(from) + " – " + year(to);
    }

    private static int year(Date date) {
        // The year is read in UTC, so the result does not depend on the device's time zone.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.setTime(date);
        return calendar.get(Calendar.YEAR);
    }
}
