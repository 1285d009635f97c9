/*
 * Shows the vehicles attached to a thread being created and lets the user add more through
 * SelectVehicleActivity. showVehicleSelectionTemplate fills a lazily created
 * SelectedVehicleAdapter and shows the extend and add controls once a view holder exists. The
 * holder reports taps on the add button through onAddVehicleClicked, which starts the picker. The
 * picker's result comes back in onActivityResult and is added to the same adapter. The template
 * and the adapter state are written to the saved-state bundle and read back in onCreate.
 */
package net.ralrevo.android.board.editor.thread;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import e7.VehicleListStore;
import e7.VehicleSelectionTemplate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.ralrevo.android.board.R;
import net.ralrevo.android.board.rest.model.Vehicle;

public class AssignVehicleFragment extends Fragment implements AssignVehicleFragmentViewHolder.AddVehicleListener {
    private static final String STATE_VEHICLE_SELECTION_TEMPLATE = "state.VehicleSelectionTemplate";
    @Nullable
    private AssignVehicleFragmentViewHolder assignVehicleFragmentViewHolder;
    @Nullable
    private SelectedVehicleAdapter selectedVehicleAdapter;
    @Nullable
    private VehicleSelectionTemplate vehicleSelectionTemplate;
    /**
     * Set only by showVehicleSelectionTemplate and not saved, so after the fragment is recreated
     * from a bundle the extend controls stay hidden until a template is shown again.
     */
    private boolean active;

    /**
     * Needs both a bound holder and an active fragment. It is called from
     * showVehicleSelectionTemplate and from onCreateView, so whichever runs last applies it. It
     * only ever makes the controls visible and wires their clicks; it never hides them.
     */
    public void updateVehicleExtendView() {
        if (assignVehicleFragmentViewHolder != null && active) {
            boolean extendable = vehicleSelectionTemplate != null && vehicleSelectionTemplate.isExtendable();
            if (extendable) {
                assignVehicleFragmentViewHolder.vehicleExtendLayout.setOnClickListener(assignVehicleFragmentViewHolder);
                assignVehicleFragmentViewHolder.vehicleExtendLayout.setVisibility(View.VISIBLE);
                assignVehicleFragmentViewHolder.addVehicle.setOnClickListener(assignVehicleFragmentViewHolder);
                assignVehicleFragmentViewHolder.addVehicleDivider.setVisibility(View.VISIBLE);
            }
        }
    }

    public void showVehicleSelectionTemplate(final VehicleSelectionTemplate vehicleSelectionTemplate) {
        this.active = true;
        this.vehicleSelectionTemplate = vehicleSelectionTemplate;
        SelectedVehicleAdapter adapter = getSelectedVehicleAdapter();
        List<Vehicle> vehicles = vehicleSelectionTemplate.getVehicles();
        List<Integer> selectedPositions;
        // a single vehicle is always selected, otherwise only the preselected ones
        if (vehicles.size() == 1) {
            selectedPositions = Collections.singletonList(0);
        } else {
            selectedPositions = new ArrayList<>(1);
            for (Vehicle vehicle : vehicles) {
                if (vehicle.isPreselected()) {
                    // indexOf gives the position of the first equal entry. For example, with three
                    // vehicles where the second and third are preselected, the list becomes [1,
                    // 2]; with none preselected it stays empty.
                    selectedPositions.add(vehicles.indexOf(vehicle));
                }
            }
        }
        adapter.setVehicles(vehicles, selectedPositions);
        updateVehicleExtendView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // A retained instance keeps its fields across configuration changes, so this path
            // matters when the fragment is built from a saved bundle. The adapter is changed only
            // when both the vehicle list and the positions are present.
            vehicleSelectionTemplate = savedInstanceState.getParcelable(STATE_VEHICLE_SELECTION_TEMPLATE);
            SelectedVehicleAdapter adapter = getSelectedVehicleAdapter();
            ArrayList<Vehicle> vehicles = (ArrayList<Vehicle>) savedInstanceState.getSerializable("state.SelectedVehicles");
            ArrayList<Integer> confirmedPositions = savedInstanceState.getIntegerArrayList("state.ConfirmedVehicles");
            if (vehicles != null && confirmedPositions != null) {
                adapter.setVehicles(vehicles, confirmedPositions);
            }
        }
    }

    public AssignVehicleFragment() {
        // Keeps this instance across configuration changes, so the adapter and the template
        // outlive a recreated activity.
        setRetainInstance(true);
    }

    @NonNull
    public SelectedVehicleAdapter getSelectedVehicleAdapter() {
        // Created on first use so that onCreate, onCreateView and outside callers all share one
        // adapter, whatever the call order.
        if (selectedVehicleAdapter == null) {
            selectedVehicleAdapter = new SelectedVehicleAdapter(new VehicleListStore());
        }
        return selectedVehicleAdapter;
    }

    @Override
    public void onAddVehicleClicked() {
        Intent intent = new Intent(getContext(), SelectVehicleActivity.class);

        // Without a host activity, the menu parent and board id extras are left out. The suggested
        // brand is added only when a template has been shown or restored.
        AssignVehicleHost assignVehicleHost = (AssignVehicleHost) getActivity();
        if (assignVehicleHost != null) {
            intent.putExtra("menuParentClass", assignVehicleHost.getMenuParentClass());
            intent.putExtra("extra.boardId", assignVehicleHost.getBoardId());
        }

        final VehicleSelectionTemplate vehicleSelectionTemplate = this.vehicleSelectionTemplate;
        if (vehicleSelectionTemplate != null) {
            intent.putExtra("extra.suggestedBrand", vehicleSelectionTemplate.getSuggestedBrand());
        }
        // Request code 53 must match the check in onActivityResult.
        startActivityForResult(intent, 53);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 53) {
            // Only an OK result that carries data adds the vehicle; a cancelled pick changes
            // nothing.
            if (resultCode == Activity.RESULT_OK && data != null) {
                Vehicle vehicle = (Vehicle) data.getSerializableExtra("result.selectedVehicle");
                getSelectedVehicleAdapter().addVehicle(vehicle);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.editor_thread_assign_vehicle, container, false);
        assignVehicleFragmentViewHolder = new AssignVehicleFragmentViewHolder(view, getSelectedVehicleAdapter(), this);
        updateVehicleExtendView();
        return view;
    }

    @Override
    public void onDestroyView() {
        AssignVehicleFragmentViewHolder assignVehicleFragmentViewHolder = this.assignVehicleFragmentViewHolder;
        if (assignVehicleFragmentViewHolder != null) {
            // Clears the holder's view fields. The holder reference itself stays until
            // onCreateView replaces it.
            assignVehicleFragmentViewHolder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Read back in onCreate under the same key.
        outState.putParcelable(STATE_VEHICLE_SELECTION_TEMPLATE, vehicleSelectionTemplate);
        getSelectedVehicleAdapter().saveState(outState);
        super.onSaveInstanceState(outState);
    }

    public interface AssignVehicleHost {
        Class<?> getMenuParentClass();

        String getBoardId();

        /** Whether the host keeps the vehicles as they are. */
        default boolean isAssignVehicleLocked() {
            return false;
        }
    }
}
