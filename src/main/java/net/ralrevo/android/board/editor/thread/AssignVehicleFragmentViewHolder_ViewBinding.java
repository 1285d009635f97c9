/*
 * Fills the holder's annotated view fields from a view tree and empties them again. The
 * constructor looks up each id and checks the view's type. unbind drops the target and every view
 * reference, so the holder no longer points at the views. A binding can be unbound only once.
 */
package net.ralrevo.android.board.editor.thread;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import net.ralrevo.android.board.R;
import net.ralrevo.android.board.view.MaxHeightRecyclerView;

public class AssignVehicleFragmentViewHolder_ViewBinding implements Unbinder {
    private AssignVehicleFragmentViewHolder target;

    @UiThread
    public AssignVehicleFragmentViewHolder_ViewBinding(AssignVehicleFragmentViewHolder target, View source) {
        this.target = target;
        // findRequiredView throws an exception naming the field when the id is absent, and
        // castView throws when the view is not of the given class.
        target.vehicleExtendLayout = Utils.castView(Utils.findRequiredView(source, R.id.editor_thread_vehicle_extend_layout, "field 'vehicleExtendLayout'"), R.id.editor_thread_vehicle_extend_layout, "field 'vehicleExtendLayout'", LinearLayout.class);
        target.vehicleExtendText = Utils.castView(Utils.findRequiredView(source, R.id.editor_thread_vehicle_extend_text, "field 'vehicleExtendText'"), R.id.editor_thread_vehicle_extend_text, "field 'vehicleExtendText'", TextView.class);
        target.vehicleExtendIndicator = Utils.castView(Utils.findRequiredView(source, R.id.editor_thread_vehicle_extend_arrow, "field 'vehicleExtendIndicator'"), R.id.editor_thread_vehicle_extend_arrow, "field 'vehicleExtendIndicator'", ImageView.class);
        target.selectedVehicles = Utils.castView(Utils.findRequiredView(source, R.id.editor_thread_selected_vehicles, "field 'selectedVehicles'"), R.id.editor_thread_selected_vehicles, "field 'selectedVehicles'", MaxHeightRecyclerView.class);
        target.addVehicle = Utils.castView(Utils.findRequiredView(source, R.id.editor_thread_add_vehicle_button, "field 'addVehicle'"), R.id.editor_thread_add_vehicle_button, "field 'addVehicle'", TextView.class);
        // The divider is kept as a plain View, so no cast is needed.
        target.addVehicleDivider = Utils.findRequiredView(source, R.id.editor_thread_add_vehicle_divider, "field 'addVehicleDivider'");
    }

    @Override
    public void unbind() {
        AssignVehicleFragmentViewHolder target = this.target;
        // A null target means unbind already ran, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.vehicleExtendLayout = null;
            target.vehicleExtendText = null;
            target.vehicleExtendIndicator = null;
            target.selectedVehicles = null;
            target.addVehicle = null;
            target.addVehicleDivider = null;
        }
    }
}
